/*
 * Posts an after-sales application and forwards the reply to a Handler. run sends the map to
 * AFTER_SALES_APPLY through getJsonByPost, parses the reply and checks its code field: "0" sends
 * what 0 and any other code sends what 1, both with the reply mapped to AfterSaleDetail.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.AfterSaleDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSalesApplyRunnable implements Runnable {

    /**
     * Request parameters, read when run executes; the field holds the caller's map, so changes
     * made to it before run starts change what is sent.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public AfterSalesApplyRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALES_APPLY);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // getString throws when code is missing, which skips both branches below.
                if (jsonObject.getString("code").equals("0")) {
                    AfterSaleDetail result = JSONUtils.fromJson(jsonObject.toString(), AfterSaleDetail.class);
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    // The whole reply object is mapped, so AfterSaleDetail is filled from the
                    // reply's top-level fields.
                    AfterSaleDetail result = (AfterSaleDetail) JSONUtils.fromJson(jsonObject.toString(), AfterSaleDetail.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = result;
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
