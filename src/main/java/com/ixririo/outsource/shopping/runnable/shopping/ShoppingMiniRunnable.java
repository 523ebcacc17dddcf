/*
 * Posts the caller's map to LinkConstant.CARTMINI and reports a MiniShopping to a Handler. "code"
 * equal to "0" yields what 15 and any other code what 16, both with the converted reply. A parse
 * error or I/O failure yields an empty what 21. So unlike most cart runnables, exception failures
 * have their own code apart from server failures. The what value 16 is also used by
 * PaymentRunnable for a checked payment.
 */
package com.ixririo.outsource.shopping.runnable.shopping;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.MiniShopping;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 迷你购物车
 */
public class ShoppingMiniRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Request parameters, posted unchanged by run.
     */
    private HashMap<String, String> map;

    public ShoppingMiniRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.CARTMINI);
            // Appending an empty string turns a null reply into the text "null", so the log call
            // always receives a String.
            Log.d("code2", code + "");

            try {
                JSONObject object = new JSONObject(code);
                // getString throws JSONException when "code" is absent, which leads to the message
                // 21 path.
                if (object.getString("code").equals("0")) {

                    // The whole reply is re-serialised and converted, so the entity sees "code"
                    // too.
                    MiniShopping entity = JSONUtils.fromJson(object.toString(), MiniShopping.class);

                    Message message = Message.obtain();
                    message.what = 15;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    MiniShopping entity = JSONUtils.fromJson(object.toString(), MiniShopping.class);
                    Message message = Message.obtain();
                    // Server-side failure keeps the converted reply, unlike message 21, which
                    // carries nothing.
                    message.what = 16;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // A body that is not JSON, or lacks "code", is reported as empty message 21, like
                // an I/O failure.
                mHanlder.sendEmptyMessage(21);
                e.printStackTrace();
            }
        } catch (IOException e) {
            // A network failure is reported as an empty message 21 sent before the trace is
            // printed.
            mHanlder.sendEmptyMessage(21);
            e.printStackTrace();
        }
    }

}
