/*
 * Posts the caller's map to LinkConstant.CRATEORDER and reports to a Handler with TiShiMessge
 * objects. "code" equal to "0" is sent as what 8. A non-zero code, an unparseable reply or a
 * failed request is sent as what 9. In the first case obj is the converted reply, and in the other
 * two it is whatever JSONUtils.networkError builds for TiShiMessge. ShoppingSkuinfoRunnable uses
 * the same 8/9 values with another entity class, so they only make sense to a handler that knows
 * which runnable it started.
 */
package com.ixririo.outsource.shopping.runnable.shopping;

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
 * 创建订单
 */
public class CreateShoppingRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Request parameters, set once in the constructor and posted by run.
     */
    private HashMap<String, String> map;

    public CreateShoppingRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.CRATEORDER);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // A missing "code" makes getString throw JSONException, which takes the first
                // catch.
                if (object.getString("code").equals("0")) {

                    // The whole reply is re-serialised and converted, so the entity includes
                    // "code" as well.
                    TiShiMessge entity = JSONUtils.fromJson(object.toString(), TiShiMessge.class);

                    Message message = Message.obtain();
                    message.what = 8;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    TiShiMessge entity = JSONUtils.fromJson(object.toString(), TiShiMessge.class);
                    Message message = Message.obtain();
                    message.what = 9;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                // A body that is not JSON, or lacks "code", sends what 9.
                e.printStackTrace();
                // obtainMessage fills what and obj in one step, and sendToTarget queues the
                // message on this handler.
                mHanlder.obtainMessage(9, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            // A failed request also sends what 9.
            e.printStackTrace();
            mHanlder.obtainMessage(9, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }

}
