/*
 * Fetches the details needed to reapply for an after-sale return and passes them to a Handler.
 * Both a "0" code and any other code map the full reply to AfterSaleReapplyItemDetail; only the
 * what value differs, 6 for success and 5 for failure, so the receiver gets the same type either
 * way. A malformed reply gives an empty 5, leaving obj null, and a network error gives an empty 4.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AfterSaleReapplyItemDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgainQueryOrderReturnRunnable implements Runnable{
    /**
     * Request parameters, posted as stored.
     */
    private HashMap<String,String> map;
    private Handler mHanlder;

    public AgainQueryOrderReturnRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_REAPPLY);
            Log.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // Only code is read directly; a reply without it throws JSONException and becomes
                // an empty 5.
                String code = jsonObject.getString("code");
                if (code.equals("0")){
                    AfterSaleReapplyItemDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleReapplyItemDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 6;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    AfterSaleReapplyItemDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleReapplyItemDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 5;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(5);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(4);
        }
    }
}
