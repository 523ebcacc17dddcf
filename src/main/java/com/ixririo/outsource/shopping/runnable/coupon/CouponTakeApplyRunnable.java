/*
 * Posts the caller's parameters to the coupon take/apply endpoint and reports the server's
 * "message" text to the caller's Handler, without mapping the reply to an entity class. run()
 * blocks on the network, so it has to run on a background thread. The reply must contain "code",
 * "data" and "message". what 2 carries the message for code "0", and what 4 carries it for any
 * other code. A JSON error sends an empty what 4, and an IOException sends an empty what 5.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponTakeApplyRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponTakeApplyRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_TAKE_APPLY);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                // fails with JSONException when "data" is missing
                jsonObject.getString("data");
                // A missing "message" key also throws JSONException, so a reply lacking any of the
                // three keys yields the empty what 4.
                String message = jsonObject.getString("message");
                if (code.equals("0")) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = message;
                    mHanlder.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    msg.obj = message;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // This what 4 has a null obj, while the non-zero code what 4 carries the message
                // string, so receivers must check obj for null.
                mHanlder.sendEmptyMessage(4);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(5);
        }
    }
}
