/*
 * Posts the start-up advertisement request and hands the outcome to a Handler. run sends the
 * parameter map to the APP_START_AD link through getJsonByPost, parses the reply, and chooses by
 * its code field: "0" gives what 0, any other code gives what 1, each with the reply mapped to
 * AppStartUpDetail. A missing code or a non-JSON body gives what 1 with no obj, while an I/O
 * failure gives what 3, so the handler can tell a lost request from a bad reply.
 */
package com.ixririo.outsource.shopping.runnable.index;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AppStartUpDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStartUpRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public AppStartUpRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.APP_START_AD);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                if (jsonObject.getString("code").equals("0")) {
                    AppStartUpDetail result = JSONUtils.fromJson(jsonObject.toString(), AppStartUpDetail.class);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    AppStartUpDetail result = (AppStartUpDetail) JSONUtils.fromJson(jsonObject.toString(), AppStartUpDetail.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the parse failure above, an I/O failure uses 3, so a handler that switches on
            // what needs a separate case for it.
            mHanlder.sendEmptyMessage(3);
        }
    }
}
