/*
 * Posts a return query and sends the result to a Handler. The reply is logged, parsed, and mapped
 * to AfterSaleOrderItemDetail whether or not code is "0"; what 0 marks success and 1 failure. A
 * reply that is not a JSON object with a code field sends an empty 1, and an I/O failure an empty
 * 3.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AfterSaleOrderItemDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 查询售后商品
public class QueryOrderReturnRunnable implements Runnable{
    private HashMap<String,String> map;
    private Handler mHanlder;

    public QueryOrderReturnRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocks until the POST to the return-query endpoint returns its body as text.
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_QUERY_ORDER_RETURN);
            Log.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                if (code.equals("0")){
                    // fromJson gets the re-serialized object rather than resultJson, so the text
                    // it maps is the one that just parsed successfully.
                    AfterSaleOrderItemDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleOrderItemDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    AfterSaleOrderItemDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleOrderItemDetail.class);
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
