/*
 * Posts the given fields to ORDERREMOVE and tells a Handler the result. The reply, mapped to
 * TiShiMessge, comes with what 0 when "code" is "0" and with what 1 otherwise. A failed request or
 * an unparseable reply also yields what 1, with JSONUtils.networkError's value as obj.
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

public class DelOrderRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public DelOrderRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking network call. An IOException sends what 1.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.ORDERREMOVE);
            Log.d("code", json);
            try {
                // A body that is not a JSON object, such as an empty string or an HTML error page,
                // throws here and ends in what 1.
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so the handler gets what 1.
                if (jsonObject.getString("code").equals("0")){
                    // getString turns a numeric 0 into "0", so either form matches.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=0;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    // Every code other than "0" lands here, so what 1 covers server refusals as
                    // well as local failures.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=1;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.obtainMessage(1, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(1, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }
}
