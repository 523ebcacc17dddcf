/*
 * Posts an address deletion and tells a Handler the result. run sends the map to DELEADDRESS
 * through getJsonByPost, parses the reply and checks its code field: "0" sends what 6 and any
 * other code sends what 7, each with the reply mapped to TiShiMessge. Parse and I/O failures send
 * what 7 with obj built by JSONUtils.networkError.
 */
package com.ixririo.outsource.shopping.runnable.me;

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

public class DelAddressRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public DelAddressRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.DELEADDRESS);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // getString throws JSONException when code is absent, which leads to the catch
                // below and what 7.
                if (jsonObject.getString("code").equals("0")) {
                    TiShiMessge result = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    // Deletion uses 6 and 7 while adding and editing use 5 and 6, so a handler fed
                    // by several of these runnables cannot give 6 a single meaning.
                    message.what = 6;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    TiShiMessge result = (TiShiMessge) JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    message.what = 7;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.obtainMessage(7, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(7, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }
}
