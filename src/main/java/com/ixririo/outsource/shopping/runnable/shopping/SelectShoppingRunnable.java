/*
 * Posts the caller's map to LinkConstant.SELELCTITEM and sends the returned cart to a Handler.
 * "code" equal to "0" is sent as what 0 and any other code as what 1, each carrying the reply
 * converted to ShoppingCart. A failed request sends an empty what 1. The handler and map come from
 * the constructor and are only read in run.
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
 * 选择
 */
public class SelectShoppingRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Parameters posted to select an item, as supplied by the caller.
     */
    private HashMap<String, String> map;

    public SelectShoppingRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SELELCTITEM);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // getString throws JSONException if the reply has no "code", which moves control
                // to the catch below.
                if (object.getString("code").equals("0")) {

                    // The complete reply object, including "code", is converted.
                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);
                    Message message = Message.obtain();
                    // A failure reply keeps the converted object so the handler can read the
                    // server's fields.
                    message.what = 1;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // A network failure reaches the handler as what 1 with no entity.
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }

}
