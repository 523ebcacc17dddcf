/*
 * Posts the given fields to ORDERDETAIL, the same endpoint OrderDetailRunnable uses, but reports
 * with what 8 and 9 instead of 0 and 1. The reply is mapped to OrderDetail: what 8 when "code" is
 * "0", what 9 for any other code. Network and parse failures send an empty what 9.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.OrderDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetaiTwolRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public OrderDetaiTwolRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call. A network failure posts what 9.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ORDERDETAIL);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, and the handler gets what 9.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces numeric codes, so 0 and "0" both match here.
                    OrderDetail alllist = JSONUtils.fromJson(jsonObject.toString(), OrderDetail.class);
                    Message msg = Message.obtain();
                    msg.what=8;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    OrderDetail alllist = JSONUtils.fromJson(jsonObject.toString(), OrderDetail.class);
                    Message msg = Message.obtain();
                    msg.what=9;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null on this empty message but holds an OrderDetail when the server sent
                // a non-"0" code, so code reading obj on what 9 must check for null.
                mHanlder.sendEmptyMessage(9);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(9);
        }
    }
}
