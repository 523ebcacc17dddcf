/*
 * Posts the caller's parameters to the coupon type list endpoint, parses the JSON reply into a
 * CouponListItemDetail and reports it to the stored Handler. The constructor only saves the map
 * and Handler, and run() makes the blocking POST, so it has to run on a background thread. what 0
 * carries the parsed object for code "0", and what 1 carries it for other codes. A JSON error
 * sends an empty what 1, and an IOException sends an empty what 3.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.CouponListItemDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponTypeListRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponTypeListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_TYPE_LIST);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Only the exact string "0" is success, so every other code, including a missing
                // field (through JSONException), ends in a what 1.
                if (jsonObject.getString("code").equals("0")) {
                    CouponListItemDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponListItemDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    CouponListItemDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponListItemDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An empty what 1 leaves obj null, so a receiver must not assume a
                // CouponListItemDetail is attached.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
