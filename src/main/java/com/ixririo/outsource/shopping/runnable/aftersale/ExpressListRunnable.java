/*
 * Loads the list of shipping companies from the after-sale service and passes it to a Handler. The
 * reply is mapped to ExpressListDetail whatever its code. what is 0 for code "0" and 1 otherwise,
 * while a parse error sends an empty 1 and a network error an empty 3.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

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

//获取物流公司列表
public class ExpressListRunnable implements Runnable{
    /**
     * Request parameters; the map is posted as stored, without a copy.
     */
    private HashMap<String,String> map;
    private Handler mHanlder;

    public ExpressListRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_EXPRESS_LIST);
            try {
                // The reply must be a JSON object with a code field; a bare array or plain text
                // throws JSONException here and ends as an empty 1.
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                if (code.equals("0")){
                    ExpressListDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),ExpressListDetail.class);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    ExpressListDetail saleDetail = JSONUtils.fromJson(jsonObject.toString(),ExpressListDetail.class);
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
