/*
 * Posts the caller's parameters to the coupon SPU list endpoint, parses the reply into a
 * CouponSpuListDetail and passes it to the caller's Handler in a pooled Message. The constructor
 * keeps the request map and Handler, and run() does the blocking network work, so it belongs on a
 * background thread. what 0 carries the parsed object when code is "0", and what 1 carries it for
 * any other code. An empty what 1 follows a JSON error, and an empty what 3 follows an
 * IOException.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.CouponSpuListDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponSpuListRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponSpuListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_GET_SPU_ALL_LIST);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // The whole reply object is parsed again through JSONUtils, so msg.obj holds every
                // field the entity class maps, not just "code".
                if (jsonObject.getString("code").equals("0")) {
                    CouponSpuListDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponSpuListDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    CouponSpuListDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponSpuListDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The empty what 1 leaves obj null, so handlers must check obj before casting it
                // to CouponSpuListDetail.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
