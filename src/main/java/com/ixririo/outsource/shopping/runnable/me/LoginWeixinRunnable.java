/*
 * Sends the map by POST to LinkConstant.WEIXINLOGIN from a worker thread and reports to the
 * Handler with a LoginUser built from the reply. Code "1007" gives what 12 and any other code
 * gives what 13. An IOException, an unparsable body or a missing code gives what 6 instead, a
 * value outside the 12 and 13 pair, carrying the object from JSONUtils.networkError.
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

public class LoginWeixinRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public LoginWeixinRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {

            // Blocks the calling thread until the reply arrives. An IOException jumps to the outer
            // catch.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.WEIXINLOGIN);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("code");
                // Only this exact string gives 12, and getString first coerces a numeric code to
                // text.
                if (string.equals("1007")){
                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 12;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 13;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                // Uses 6 rather than 13, so the handler sees parse and network failures under a
                // different what than a failure the server reported.
                mHanlder.obtainMessage(6, JSONUtils.networkError(LoginUser.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(6, JSONUtils.networkError(LoginUser.class)).sendToTarget();
        }


    }
}
