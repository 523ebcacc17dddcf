/*
 * Posts the caller's parameters to the novice coupon list endpoint and turns the JSON reply into
 * an ExpressListDetail, which is the class used here for this response. run() blocks on the
 * network, so it has to be started on a background thread. Its only output is a Message to the
 * stored Handler: what 0 with the object for code "0", what 1 with the object for other codes, an
 * empty what 1 on a JSON error and an empty what 3 on an IOException.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.ExpressListDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponGetNoviceListRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponGetNoviceListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_GET_NOVICE_LIST);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Only the exact string "0" counts as success, so any other value, including an
                // empty one, takes the what 1 path.
                if (jsonObject.getString("code").equals("0")) {
                    ExpressListDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), ExpressListDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    ExpressListDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), ExpressListDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An empty message here leaves obj null, so receivers of what 1 cannot assume a
                // parsed ExpressListDetail is present.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
