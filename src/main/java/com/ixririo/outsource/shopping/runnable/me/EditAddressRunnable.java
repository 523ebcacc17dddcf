/*
 * Posts changes to an existing address and reports the result to a Handler. run sends the map to
 * UPDATEADDRESS through getJsonByPost, parses the reply and checks its code field: "0" sends what
 * 5 and any other code sends what 6, each with the reply mapped to TiShiMessge. The codes and obj
 * type match the add-address flow, so one handler can serve both requests only if it does not need
 * to know which one answered.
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

public class EditAddressRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public EditAddressRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.UPDATEADDRESS);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // A missing code or a non-JSON body ends in the catch below, which sends what 6.
                if (jsonObject.getString("code").equals("0")) {
                    TiShiMessge result = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    TiShiMessge result = (TiShiMessge) JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The failure obj comes from JSONUtils.networkError, which is given the
                // TiShiMessge class used for server replies.
                mHanlder.obtainMessage(6, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(6, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }
}
