/*
 * Posts the caller's map to LinkConstant.SHOPINGMYCART and sends the cart to a Handler. A "code"
 * of "0" becomes what 0 and anything else what 1, each with the reply converted to ShoppingCart. A
 * reply that is not valid JSON, or a request that throws, sends an empty what 1. A handler for 1
 * therefore sees either a converted cart or null.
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
 * 购物车
 */
public class ShoppingRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Parameters for the cart request, set in the constructor and posted by run.
     */
    private HashMap<String, String> map;

    public ShoppingRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SHOPINGMYCART);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // Only the exact string "0" is success; a missing key throws JSONException before
                // either branch runs.
                if (object.getString("code").equals("0")) {

                    // The full reply object, not a nested part, is converted into the cart.
                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);
                    Message message = Message.obtain();
                    // Failure replies still carry the converted object for the handler to inspect.
                    message.what = 1;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // A body that is not JSON, or lacks "code", is reported as failure with no entity.
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            // A failed request is reported as failure with no entity too.
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }

}
