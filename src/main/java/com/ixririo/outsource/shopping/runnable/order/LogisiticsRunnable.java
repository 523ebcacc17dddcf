/*
 * Posts the given fields to LOGISTICSINFO and hands the reply, mapped to LogisiticsTwo, to a
 * Handler. It uses what 0 when "code" is "0" and what 1 otherwise. Network and parse failures send
 * what 1 as an empty message.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.LogisiticsTwo;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisiticsRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public LogisiticsRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call, so keep run() off the main thread. A failed request posts what 1.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.LOGISTICSINFO);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, and what 1 is sent.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces a numeric code, so 0 and "0" both reach this branch.
                    LogisiticsTwo alllist = JSONUtils.fromJson(jsonObject.toString(), LogisiticsTwo.class);
                    Message msg = Message.obtain();
                    msg.what=0;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    LogisiticsTwo alllist = JSONUtils.fromJson(jsonObject.toString(), LogisiticsTwo.class);
                    Message msg = Message.obtain();
                    msg.what=1;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On this empty message obj is null, while a server-sent what 1 carries a
                // LogisiticsTwo, so handlers must check obj for null before casting.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }
}
