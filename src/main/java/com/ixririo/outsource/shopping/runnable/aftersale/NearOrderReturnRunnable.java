/*
 * Fetches after-sale detail for a return and forwards it to a Handler. The reply is logged, then
 * mapped to AfterSaleNearOrderDetail on both branches: what 2 for code "0", what 1 for any other
 * code. JSON errors send an empty 1 and network errors an empty 3, so the receiver tells success
 * from failure by what alone and must null-check obj on 1.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AfterSaleNearOrderDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 售后详情
public class NearOrderReturnRunnable implements Runnable{
    private HashMap<String,String> map;
    private Handler mHanlder;

    public NearOrderReturnRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_NEAR_ORDER_RETURN);
            // Logs the raw reply under the tag code1 before parsing, so a malformed body can still
            // be seen in the log.
            Log.d("code1" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                if (code.equals("0")){
                    AfterSaleNearOrderDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleNearOrderDetail.class);
                    Message msg = Message.obtain();
                    // Success uses what 2 here, so a receiver written for a 0 success code would
                    // not match it.
                    msg.what = 2;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    AfterSaleNearOrderDetail saleDetail =
                            JSONUtils.fromJson(jsonObject.toString(),AfterSaleNearOrderDetail.class);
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
