/*
 * Posts the given fields to SETTLECART and reports to a Handler. It uses what 5 when the reply's
 * "code" is "0" and what 6 otherwise, mapping the reply to OrderOk in both cases. Failures send an
 * empty what 6, and the reply is not logged.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.OrderOk;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OKOrderRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public OKOrderRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call. On an IOException the handler receives what 6.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SETTLECART);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so what 6 is sent.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces a numeric code to text, so 0 and "0" both match.
                    OrderOk alllist = JSONUtils.fromJson(jsonObject.toString(), OrderOk.class);
                    Message msg = Message.obtain();
                    msg.what=5;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else  {
                    OrderOk alllist = JSONUtils.fromJson(jsonObject.toString(), OrderOk.class);
                    Message msg = Message.obtain();
                    msg.what=6;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null on this empty message, while a server-sent what 6 carries an
                // OrderOk, so the handler must null-check obj before casting.
                mHanlder.sendEmptyMessage(6);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(6);
        }
    }
}
