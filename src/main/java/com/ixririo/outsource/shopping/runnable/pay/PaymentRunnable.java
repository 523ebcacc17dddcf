/*
 * Posts order parameters to LinkConstant.PAYMENT and reports the reply to a Handler as a
 * PaymentDetail. Success ("code" equal to "0") is sent as what 0, or as what 16 when the runnable
 * was built with isCheckPayment true. Any other outcome is sent as what 1. Only the three-argument
 * constructor can set the flag. Both constructors store the map and handler that run reads.
 */
package com.ixririo.outsource.shopping.runnable.pay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.PaymentDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class PaymentRunnable implements Runnable {

    private Handler mHanlder;

    /**
     * Left false by the two-argument constructor, so success is then reported as what 0.
     */
    private boolean mIsCheckPayment = false;

    public PaymentRunnable(HashMap<String, String> map, Handler mHanlder, boolean isCheckPayment) {
        this.map = map;
        this.mHanlder = mHanlder;
        this.mIsCheckPayment = isCheckPayment;
    }

    private HashMap<String, String> map;

    public PaymentRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            // The map becomes the posted parameters, and the reply text is parsed below.
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.PAYMENT);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                if (object.getString("code").equals("0")) {

                    // The entire reply, including its "code" field, is converted, not only a
                    // nested payload.
                    PaymentDetail entity = JSONUtils.fromJson(object.toString(), PaymentDetail.class);

                    Message message = Message.obtain();
                    //查询订单时为 16
                    message.what = mIsCheckPayment ? 16 : 0;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    PaymentDetail entity = JSONUtils.fromJson(object.toString(), PaymentDetail.class);
                    Message message = Message.obtain();
                    // A server-side failure keeps the converted reply in obj, so the handler can
                    // read the server's fields. The exception paths below send obj as null.
                    message.what = 1;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // A body that is not JSON, or lacks "code", reaches the handler as what 1 with no entity.
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            // A failed request also sends what 1 with no entity.
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }

}
