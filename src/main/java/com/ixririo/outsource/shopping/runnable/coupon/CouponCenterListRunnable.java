/*
 * Posts the caller's form parameters to the coupon center list endpoint, parses the JSON reply
 * into a CouponListItemDetail and reports the result to the caller's Handler as a Message. The
 * constructor only stores the request map and the Handler. run() makes a blocking network call, so
 * it has to be started on a background thread, and the Handler delivers the Message on its own
 * looper's thread. Code "0" gives what 0, any other code gives what 1, and both carry the parsed
 * body.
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

public class CouponCenterListRunnable implements Runnable {

    private Handler mHanlder;
    private HashMap<String, String> map;

    public CouponCenterListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map,
                    LinkConstant.COUPON_GET_ALL_LIST);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // getString throws JSONException when "code" is absent, which sends the run to the
                // catch below instead of either branch.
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
                // This what 1 has a null obj, unlike the non-zero code case, so a receiver must
                // check obj before casting it.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // what 3 is used only for IOException from the POST, so the UI can tell a network
            // failure apart from a bad reply.
            mHanlder.sendEmptyMessage(3);
        }
    }
}
