/*
 * Posts the caller's parameters to the coupon SPU product list endpoint, parses the reply into a
 * ProductInfoDetail and reports it to the stored Handler. run() performs the blocking POST, so it
 * must be started off the main thread, and the Handler brings the result back to its looper
 * thread. what 0 carries the object for code "0", and what 1 carries it for other codes. A JSON
 * error sends an empty what 1, and an IOException sends an empty what 3.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.ProductInfoDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponSpuProductListRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponSpuProductListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_GET_SPU_PRODUCT_LIST);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // A missing "code" key throws JSONException here and skips both branches, ending
                // in the empty what 1 below.
                if (jsonObject.getString("code").equals("0")) {
                    ProductInfoDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), ProductInfoDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    ProductInfoDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), ProductInfoDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The what 1 sent here has a null obj, unlike the non-zero code branch, which
                // supplies a parsed ProductInfoDetail.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
