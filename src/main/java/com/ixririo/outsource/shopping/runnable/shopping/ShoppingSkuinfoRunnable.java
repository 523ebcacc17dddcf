/*
 * Posts the caller's map to LinkConstant.SKUINFO and passes the reply to a Handler as a
 * ShoppingSkuin. "code" equal to "0" is sent as what 8 and any other code as what 9, both with the
 * converted reply. A failed request sends an empty what 9. CreateShoppingRunnable uses the same
 * 8/9 values for a different entity, so a handler must know which runnable it started before
 * casting obj.
 */
package com.ixririo.outsource.shopping.runnable.shopping;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.ShoppingSkuin;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class ShoppingSkuinfoRunnable implements Runnable {

    private Handler mHanlder;
    /**
     * Request parameters, posted as given on each run.
     */
    private HashMap<String, String> map;

    public ShoppingSkuinfoRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String code = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SKUINFO);
            Log.d("code", code);

            try {
                JSONObject object = new JSONObject(code);
                // getString throws JSONException when "code" is absent, which goes to the catch
                // below.
                if (object.getString("code").equals("0")) {

                    // The whole reply, including "code", is converted into the detail entity.
                    ShoppingSkuin entity = JSONUtils.fromJson(object.toString(), ShoppingSkuin.class);

                    Message message = Message.obtain();
                    message.what = 8;
                    message.obj = entity;
                    mHanlder.sendMessage(message);


                } else {

                    ShoppingSkuin entity = JSONUtils.fromJson(object.toString(), ShoppingSkuin.class);
                    Message message = Message.obtain();
                    // A server failure keeps the converted reply in obj; the I/O path below sends
                    // obj as null.
                    message.what = 9;
                    message.obj = entity;
                    mHanlder.sendMessage(message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // A network failure is reported to the handler as a failure with no entity.
            e.printStackTrace();
            mHanlder.sendEmptyMessage(9);
        }
    }

}
