/*
 * Posts the given fields to SUBMINTCART2 and reports the reply, mapped to TiShiMessge, to a
 * Handler. It sends what 8 when "code" is "0" and what 9 for any other code. Network and parse
 * failures also send what 9, with JSONUtils.networkError's value for TiShiMessge as obj.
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

public class SubmitCart2Runnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public SubmitCart2Runnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call. On an IOException the handler receives what 9.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SUBMINTCART2);
            // Logs the posted fields next to the reply, so both appear in the debug log under the
            // tag "code".
            Log.d("code", map.toString()+"  "+json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // A reply with no "code" key throws JSONException, so what 9 is posted.
                if (jsonObject.getString("code").equals("0")){
                    // getString coerces a numeric code to text, so 0 and "0" both match.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=8;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=9;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is set from JSONUtils.networkError rather than left empty, just as a
                // server-sent what 9 carries a TiShiMessge.
                mHanlder.obtainMessage(9, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(9, JSONUtils.networkError(TiShiMessge.class)).sendToTarget();
        }
    }
}
