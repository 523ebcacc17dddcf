/*
 * Posts the caller's map to LinkConstant.ADDCARTSHOPPING and reports to a Handler. A reply whose
 * "code" is "0" goes out as what 11 with the reply converted to TiShiMessge. Every other outcome
 * goes out as what 12. For a non-zero code, obj is the converted reply. For a parse or I/O
 * failure, obj is what JSONUtils.networkError builds for TiShiMessge, so a handler for 12 gets a
 * value from the same entity class on each path.
 */
package com.ixririo.outsource.shopping.runnable.shopping;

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

/**
 * 添加购物车
 */
public class AddShoppingRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public AddShoppingRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            // The request is made on the calling thread, and any IOException skips straight to the
            // outer catch.
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ADDCARTSHOPPING);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // The string comparison treats any "code" other than "0" as failure, for example
                // "1" or "-1".
                if (object.getString("code").equals("0")) {

                    // The whole reply object is turned back into text and converted, so the entity
                    // carries the "code" too.
                    TiShiMessge entity = JSONUtils.fromJson(object.toString(), TiShiMessge.class);

                    Message message = Message.obtain();
                    message.what = 11;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    TiShiMessge entity = JSONUtils.fromJson(object.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    message.what = 12;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // A body that is not JSON, or lacks "code", sends what 12.
                e.printStackTrace();
                // obtainMessage sets what and obj together, and sendToTarget queues the message on
                // this same handler.
                mHanlder.obtainMessage(12, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            // Network failure sends what 12 too.
            e.printStackTrace();
            mHanlder.obtainMessage(12, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }

}
