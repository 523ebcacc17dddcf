package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the address list request. what 0 carries an AddressManager on code "0", and what 1 carries
 * the same type otherwise, or an empty one when the request or parsing fails.
 */
public class AddressManagerRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public AddressManagerRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    /**
     * Blocking network I/O, so run it off the main thread. Results arrive on the handler's looper.
     */
    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ADDRESSMANANGER);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // A missing code or a non-JSON body lands in the catch below, which sends
                // what 1 with an empty result to the handler.
                if (jsonObject.getString("code").equals("0")) {
                    AddressManager result = JSONUtils.fromJson(jsonObject.toString(), AddressManager.class);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    AddressManager result = (AddressManager) JSONUtils.fromJson(jsonObject.toString(), AddressManager.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.obtainMessage(1, new AddressManager()).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(1, new AddressManager()).sendToTarget();
        }
    }
}
