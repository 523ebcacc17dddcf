/*
 * Posts the form fields to the VERIFYCODE endpoint and hands the result to a Handler, which reads
 * it on its own thread. A reply whose "code" is "0" arrives as a VerifyCode with what 0. Any other
 * code, or a failure, arrives with what 1.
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

public class VerifyCodeRunnable implements Runnable{
    /**
     * Kept by reference, so edits made to the map before run() starts change what gets posted.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public VerifyCodeRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call, so run() belongs off the main thread. An IOException sends what 1.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.VERIFYCODE);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // If the reply has no "code" key, a JSONException is thrown and the handler
                // receives what 1.
                if (jsonObject.getString("code").equals("0")){
                    // getString turns a numeric code into text, so both 0 and "0" match here. The
                    // whole reply, not a nested part of it, is mapped to VerifyCode.
                    VerifyCode alllist = JSONUtils.fromJson(jsonObject.toString(), VerifyCode.class);
                    Message msg = Message.obtain();
                    msg.what=0;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    VerifyCode alllist = JSONUtils.fromJson(jsonObject.toString(), VerifyCode.class);
                    Message msg = Message.obtain();
                    msg.what=1;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is set to what JSONUtils.networkError builds for VerifyCode instead of being
                // left empty, so handlers that read obj on what 1 get a value on this path too.
                mHanlder.obtainMessage(1, JSONUtils.networkError(VerifyCode.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(1, JSONUtils.networkError(VerifyCode.class)).sendToTarget();
        }
    }
}
