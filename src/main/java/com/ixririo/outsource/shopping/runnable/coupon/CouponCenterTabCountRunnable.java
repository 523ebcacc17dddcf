/*
 * Posts the caller's form parameters to the coupon tab count endpoint, parses the reply into a
 * CouponTabCountDetail and hands it to the caller's Handler. The constructor stores the map and
 * Handler, and run() performs the blocking POST, so it must run off the main thread. what 0 means
 * code "0" and what 1 means any other code, and both carry the parsed object. A JSON failure gives
 * an empty what 1, and an IOException gives an empty what 3.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.CouponTabCountDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponCenterTabCountRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponCenterTabCountRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_TAB_COUNT);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // A missing "code" key throws JSONException here, which becomes the empty what 1
                // in the catch rather than an uncaught crash.
                if (jsonObject.getString("code").equals("0")) {
                    CouponTabCountDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponTabCountDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    // The body is still parsed on a non-zero code, so the handler receives the
                    // server's reply as an object and not just a failure flag.
                    CouponTabCountDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponTabCountDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
