/*
 * Posts the given fields to WXPAYORDER and reports the reply, mapped to WxSign, to a Handler. It
 * sends what 8 when "code" is "0" and what 9 otherwise. Network and parse failures send what 9
 * with no obj.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.WxSign;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WxSignRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public WxSignRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call. An IOException sends what 9.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.WXPAYORDER);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so the handler gets what 9.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces numeric codes, so 0 and "0" both match. The whole reply is
                    // mapped to WxSign.
                    WxSign alllist = JSONUtils.fromJson(jsonObject.toString(), WxSign.class);
                    Message msg = Message.obtain();
                    msg.what=8;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    WxSign alllist = JSONUtils.fromJson(jsonObject.toString(), WxSign.class);
                    Message msg = Message.obtain();
                    msg.what=9;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null here but a WxSign on a server-sent what 9, so handlers must check
                // obj before casting.
                mHanlder.sendEmptyMessage(9);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(9);
        }
    }
}
