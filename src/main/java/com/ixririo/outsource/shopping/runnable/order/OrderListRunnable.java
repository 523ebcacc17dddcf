/*
 * Posts the given fields to ORDERLIST and passes the reply, mapped to OrderList, to a Handler. It
 * sends what 0 when "code" is "0" and what 1 otherwise. Network and parse failures send what 1
 * too, but with no obj.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListRunnable implements Runnable{
    /**
     * Held by reference and read only when run() executes, so edits made to the map before then
     * are what get posted.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public OrderListRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call, so run it on a worker thread. An IOException sends what 1.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ORDERLIST);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so what 1 is sent.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces a numeric code, so 0 and "0" both match.
                    OrderList alllist = JSONUtils.fromJson(jsonObject.toString(), OrderList.class);
                    Message msg = Message.obtain();
                    msg.what=0;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    OrderList alllist = JSONUtils.fromJson(jsonObject.toString(), OrderList.class);
                    Message msg = Message.obtain();
                    msg.what=1;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null on this path, unlike a server-sent what 1, which carries an
                // OrderList, so the handler must null-check obj before casting.
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }
}
