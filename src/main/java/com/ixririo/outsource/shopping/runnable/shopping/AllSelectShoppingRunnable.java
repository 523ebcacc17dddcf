/*
 * Posts the caller's map to LinkConstant.ALLSEECT and sends the reply to a Handler as a
 * ShoppingCart. A "code" of "0" becomes what 0 and any other code what 1, both carrying the
 * converted reply. An unparseable reply or failed request sends an empty what 1, so a handler for
 * 1 must accept a null obj. The same 0/1 pair is used by the other cart runnables that return
 * ShoppingCart.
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
 * 选中所有选项
 */
public class AllSelectShoppingRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Holds the request parameters, posted unchanged on each run.
     */
    private HashMap<String, String> map;

    public AllSelectShoppingRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ALLSEECT);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // getString throws JSONException when "code" is absent, which lands in the catch
                // below.
                if (object.getString("code").equals("0")) {

                    // The full reply, not a nested field, is converted into the cart entity.
                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    ShoppingCart entity = JSONUtils.fromJson(object.toString(), ShoppingCart.class);
                    Message message = Message.obtain();
                    // Failure still carries the converted reply, unlike the exception paths, which
                    // send no object.
                    message.what = 1;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // An unparseable body or a missing "code" sends a failure message with no cart.
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            // I/O failure likewise sends a failure message with no cart.
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }

}
