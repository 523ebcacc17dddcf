/*
 * Posts the caller's parameters to the coupon shopping endpoint, parses the reply into a
 * CouponShoppingList and reports to the stored Handler. run() does the blocking POST, so it must
 * run on a background thread. This class uses what codes 10 and 11 rather than the 0, 1 and 3 used
 * by the sibling runnables in this package. What 10 carries the parsed list for code "0". What 11
 * covers every failure, so the receiver cannot tell a server error from a network error.
 */
package com.ixririo.outsource.shopping.runnable.coupon;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.CouponShoppingList;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponShoppingListRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponShoppingListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_GET_SHOPPING);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Parsing the "code" field can throw JSONException when the key is missing, and
                // that path ends in an empty what 11.
                if (jsonObject.getString("code").equals("0")) {
                    CouponShoppingList saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponShoppingList.class);
                    Message msg = Message.obtain();
                    msg.what = 10;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    CouponShoppingList saleDetail = JSONUtils.fromJson(jsonObject.toString(), CouponShoppingList.class);
                    Message msg = Message.obtain();
                    msg.what = 11;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // JSON errors and IO errors both send an empty what 11, which leaves obj null,
                // while the non-zero code branch sends what 11 with a parsed object.
                mHanlder.sendEmptyMessage(11);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(11);
        }
    }
}
