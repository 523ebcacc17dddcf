/*
 * Posts an account binding request and reports the reply to a Handler. run sends the map to
 * BINDINGACCOUNT through getJsonByPost, parses the reply and checks its code field: "0" sends what
 * 0 and any other code sends what 1, each with the reply mapped to VerifyCode. For what 1, obj
 * comes either from the server's reply or from JSONUtils.networkError, depending on whether a
 * reply could be read.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.VerifyCode;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BanDingQbaoRunnable implements Runnable {
    private HashMap<String, String> map;
    /**
     * Receives the outcome; the run thread only enqueues messages, and handleMessage runs on the
     * handler's Looper thread.
     */
    private Handler mHanlder;

    public BanDingQbaoRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.BINDINGACCOUNT);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // On a JSON or I/O failure what 1 is sent with a network error message, so the
                // caller still hears back when no reply could be read.
                if (jsonObject.getString("code").equals("0")) {
                    // toString re-serializes the parsed object, so the mapper reads the reply as
                    // org.json parsed it rather than the raw string.
                    VerifyCode result = JSONUtils.fromJson(jsonObject.toString(), VerifyCode.class);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    VerifyCode result = (VerifyCode) JSONUtils.fromJson(jsonObject.toString(), VerifyCode.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.obtainMessage(1, JSONUtils.networkError(VerifyCode.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(1, JSONUtils.networkError(VerifyCode.class)).sendToTarget();
        }
    }
}
