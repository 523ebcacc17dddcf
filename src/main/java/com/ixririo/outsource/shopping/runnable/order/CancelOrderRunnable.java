/*
 * Posts the form fields to CANCELORDER and sends the reply to a Handler as a TiShiMessge. It uses
 * what 2 when "code" is "0" and what 3 for any other code. Parse and network failures also send
 * what 3, with JSONUtils.networkError's value for TiShiMessge as obj.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderRunnable implements Runnable{
    /**
     * The map and the Handler are set once in the constructor and read in run(), so running the
     * same instance again repeats the same request.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public CancelOrderRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call, so run it on a worker thread. A network failure sends what 3 to the
            // handler.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.CANCELORDER);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so what 3 is posted.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces a numeric code, so 0 and "0" both land here. The full
                    // reply is mapped, not a sub-object.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=2;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    // The type matches the success case, so the handler reads obj the same way and
                    // branches on what alone.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=3;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.obtainMessage(3, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(3, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }
}
