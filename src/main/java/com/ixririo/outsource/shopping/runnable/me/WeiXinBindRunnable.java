/*
 * Posts the given fields to the WEIXINGBIND endpoint and reports to a Handler. The reply is parsed
 * as a LoginUser and sent with what 12 when its "code" is "0", and with what 13 otherwise.
 * Failures also use what 13, so a server refusal and a local failure can only be told apart by the
 * contents of obj.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinBindRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public WeiXinBindRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call. On an IOException the handler receives what 13.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.WEIXINGBIND);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // getString coerces a numeric code to text, so 0 and "0" both take this branch.
                if (jsonObject.getString("code").equals("0")){
                    LoginUser alllist = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message msg = Message.obtain();
                    msg.what=12;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else {
                    // Both branches build a LoginUser from the full reply, so obj has the same
                    // type on what 12 and what 13.
                    LoginUser alllist = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message msg = Message.obtain();
                    msg.what=13;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj carries what JSONUtils.networkError returns for LoginUser, so handlers
                // reading obj on what 13 get that value instead of an empty message.
                mHanlder.obtainMessage(13, JSONUtils.networkError(LoginUser.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(13, JSONUtils.networkError(LoginUser.class)).sendToTarget();
        }
    }
}
