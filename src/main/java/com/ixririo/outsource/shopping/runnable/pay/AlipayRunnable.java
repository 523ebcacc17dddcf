package com.ixririo.outsource.shopping.runnable.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the Alipay payment off the main thread, since payV2 blocks until the payment ends. The
 * result map reaches the handler as what 101.
 */
public class AlipayRunnable implements Runnable {
    private String orderInfo;
    private Handler mHanlder;
    private Activity activity;

    public AlipayRunnable(String orderInfo, Handler mHanlder, Activity activity) {
        this.orderInfo = orderInfo;
        this.mHanlder = mHanlder;
        this.activity = activity;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = Message.obtain();
        msg.what = 101;
        msg.obj = result;
        mHanlder.sendMessage(msg);
    }
}
