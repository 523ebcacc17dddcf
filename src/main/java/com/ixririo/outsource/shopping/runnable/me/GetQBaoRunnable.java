/*
 * Posts the map to the USERQBAO link through getJsonByPost and reports the reply to a Handler. run
 * parses the reply and checks its code field: "0" sends what 5 and any other code sends what 6,
 * each with the reply mapped to QianBao. On what 6, a null obj marks a failed request or parse
 * rather than an answer from the server.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.QianBao;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQBaoRunnable implements Runnable {
    /**
     * Request parameters, read on each run; calling run twice sends the same map object again.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public GetQBaoRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.USERQBAO);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // The address runnables send 5 and 6 with a TiShiMessge, so casting obj to QianBao
                // needs a handler that only this runnable feeds. Errors send what 6, obj null.
                if (jsonObject.getString("code").equals("0")) {
                    QianBao result = JSONUtils.fromJson(jsonObject.toString(), QianBao.class);
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    // Error replies are still mapped to QianBao, so obj for what 6 holds whatever
                    // fields the error reply had.
                    QianBao result = (QianBao) JSONUtils.fromJson(jsonObject.toString(), QianBao.class);
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(6);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(6);
        }
    }
}
