/*
 * Fetches item and order detail for after-sale handling and delivers it through a Handler. Every
 * parsed reply becomes an AfterSaleItemOrderDetail: what 0 when code is "0", what 1 otherwise. A
 * JSON error sends an empty 1 and a network error an empty 4, a different network code from
 * several other runnables here, so the receiver must match 4 for this one.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AfterSaleItemOrderDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//查询售后商品详情
public class QueryRradeItemInfoRunnable implements Runnable {

    private HashMap<String,String> map;
    private Handler mHanlder;

    public QueryRradeItemInfoRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_QUERY_RRADE_ITEM_INFO);
            Log.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Only the code field is required; everything else in the reply is left to
                // JSONUtils when it maps the model.
                String code = jsonObject.getString("code");

                if (code.equals("0")) {
                    AfterSaleItemOrderDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleItemOrderDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                } else {
                    AfterSaleItemOrderDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleItemOrderDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                // The stack trace goes to standard error, and the receiver sees only what 1 with
                // obj null.
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(4);
        }
    }
}
