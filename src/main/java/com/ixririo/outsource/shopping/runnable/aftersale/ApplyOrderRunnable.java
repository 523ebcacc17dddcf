/*
 * Posts an after-sale order application and reports through a Handler. The full reply is mapped to
 * AfterSaleOrderReturnDetail in both outcomes: what 0 when code is "0", what 1 otherwise. Parse
 * errors send an empty 1 and network errors an empty 3, so a receiver handling 1 must allow a null
 * obj.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.AfterSaleOrderReturnDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyOrderRunnable implements Runnable{
    private HashMap<String,String> map;
    private Handler mHanlder;

    public ApplyOrderRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // The POST blocks until the reply arrives; a transport failure throws IOException,
            // which the outer catch turns into what 3.
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_APPLY_AFTER_SALE_ORDER);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                // Any code other than the exact string "0", including an empty one, takes the
                // failure branch.
                if (code.equals("0")){
                    AfterSaleOrderReturnDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleOrderReturnDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    AfterSaleOrderReturnDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),AfterSaleOrderReturnDetail.class);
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
