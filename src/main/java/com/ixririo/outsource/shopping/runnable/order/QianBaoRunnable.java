/*
 * Posts the given fields to HUOQUQIANBAO and reports the reply, mapped to QianBaoCanShu, to a
 * Handler. It uses what 10 when "code" is "0" and what 11 otherwise. Failures to reach or parse
 * the reply send an empty what 11.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.QianBaoCanShu;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QianBaoRunnable implements Runnable{
    /**
     * Read only inside run(), so the map's contents at that moment are what gets posted.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public QianBaoRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call. If the request fails, what 11 is sent.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.HUOQUQIANBAO);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, and what 11 is posted.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces numeric codes, so 0 and "0" both match. The full reply,
                    // not a nested object, is mapped.
                    QianBaoCanShu alllist = JSONUtils.fromJson(jsonObject.toString(), QianBaoCanShu.class);
                    Message msg = Message.obtain();
                    msg.what=10;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    QianBaoCanShu alllist = JSONUtils.fromJson(jsonObject.toString(), QianBaoCanShu.class);
                    Message msg = Message.obtain();
                    msg.what=11;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null on this path but a QianBaoCanShu on a server-sent what 11, so
                // handlers need a null check before reading it.
                mHanlder.sendEmptyMessage(11);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(11);
        }
    }
}
