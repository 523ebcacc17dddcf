/*
 * Posts the caller's map to LinkConstant.CHANGESKU and sends the updated cart to a Handler. A
 * "code" of "0" is sent as what 0 with the reply converted to ShoppingCart, and every other
 * outcome as what 1. For a non-zero code, obj is the converted reply. For a parse or I/O failure,
 * obj is what JSONUtils.networkError builds for ShoppingCart. Unlike the other 0/1 cart runnables,
 * a handler here gets a value from the entity class on the exception paths too, rather than an
 * empty message.
 */
package com.ixririo.outsource.shopping.runnable.shopping;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新产品
 */
public class UpdateSkuRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Parameters for the update request, set once and posted by run.
     */
    private HashMap<String, String> map;

    public UpdateSkuRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.CHANGESKU);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // A missing "code" key throws JSONException and takes the first catch.
                if (object.getString("code").equals("0")) {

                    // The whole reply object is turned back into text and converted.
                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // A body that is not JSON, or lacks "code", sends what 1.
                e.printStackTrace();
                // obtainMessage sets what and obj in one call, and sendToTarget queues the message
                // on this handler.
                mHanlder.obtainMessage(1, JSONUtils.networkError(ShoppingCart.class)).sendToTarget();
            }
        } catch (IOException e) {
            // A failed post sends what 1 too.
            e.printStackTrace();
            mHanlder.obtainMessage(1, JSONUtils.networkError(ShoppingCart.class)).sendToTarget();
        }
    }

}
