/*
 * Posts the given fields to ORDERDETAIL and reports to a Handler: what 0 with an OrderDetail when
 * the reply's "code" is "0", and what 1 otherwise. Network and parse failures send what 1 with no
 * obj.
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

public class OrderDetailRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public OrderDetailRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call that must not run on the main thread. An IOException from it ends in
            // an empty what 1.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ORDERDETAIL);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so what 1 is posted.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces numeric codes, so 0 and "0" both land here, and the whole
                    // reply becomes the OrderDetail.
                    OrderDetail alllist = JSONUtils.fromJson(jsonObject.toString(), OrderDetail.class);
                    Message msg = Message.obtain();
                    msg.what=0;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    OrderDetail alllist = JSONUtils.fromJson(jsonObject.toString(), OrderDetail.class);
                    Message msg = Message.obtain();
                    msg.what=1;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null here but holds an OrderDetail on a server-sent what 1, so check obj
                // before casting.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }
}
