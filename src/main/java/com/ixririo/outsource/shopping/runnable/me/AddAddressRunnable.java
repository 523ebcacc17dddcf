/*
 * Posts a new address and tells a Handler how it went. run sends the map to the ADDADDERSS link
 * through getJsonByPost, parses the reply and checks its code field: "0" sends what 5 and anything
 * else sends what 6, each with the reply mapped to TiShiMessge. Parse and I/O failures also send
 * what 6, but with obj built by JSONUtils.networkError instead of left null.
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

public class AddAddressRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public AddAddressRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }


    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ADDADDERSS);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // getString coerces a numeric code to text, so a code of 0 sent as a number also
                // takes this branch.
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
                mHanlder.obtainMessage(6, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Both catches send the same code and the same kind of object, so the handler cannot
            // tell a parse failure from an I/O failure.
            mHanlder.obtainMessage(6, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }
}
