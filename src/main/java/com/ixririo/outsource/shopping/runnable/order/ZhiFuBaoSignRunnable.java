/*
 * Posts the caller's parameters to LinkConstant.GETALIPAYSING and passes the reply to a Handler as
 * a TiShiMessge. A "code" of "0" is sent as what 5 and any other code as what 6. The map and
 * handler are fixed in the constructor, and run does the whole exchange on whatever thread calls
 * it.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付签名
 */
public class ZhiFuBaoSignRunnable implements Runnable {

    /**
     * Results leave this runnable only through this handler, which runs handleMessage on its own
     * looper's thread.
     */
    private Handler mHanlder;
    private HashMap<String, String> map;

    public ZhiFuBaoSignRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.GETALIPAYSING);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // getString throws JSONException when the reply has no "code" key, which jumps to
                // the catch below.
                if (object.getString("code").equals("0")) {

                    // The whole reply object is re-serialised and converted, so the entity holds
                    // the "code" field as well as the payload.
                    TiShiMessge entity = JSONUtils.fromJson(object.toString(), TiShiMessge.class);

                    // Message.obtain reuses a pooled Message instead of allocating a new one.
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    TiShiMessge entity = JSONUtils.fromJson(object.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
