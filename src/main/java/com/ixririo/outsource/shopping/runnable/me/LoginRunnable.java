/*
 * Posts the login map to LinkConstant.LOGINUSER from a worker thread and hands a LoginUser to the
 * Handler. Code "1001" or "1002" sends what 5. Any other code sends what 6, and so do a body that
 * is not JSON, a body without code, and an IOException. On the two failure paths the object comes
 * from JSONUtils.networkError and not from the reply, so a what 6 handler cannot assume its
 * payload mirrors a server answer.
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

public class LoginRunnable implements Runnable {
    private HashMap<String,String> map;
    /**
     * Target for every outcome; it runs the messages on its own Looper thread.
     */
    private Handler mHanlder;
    public LoginRunnable(HashMap<String,String> map,Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Logs the raw reply under tag "code" before parsing, so a malformed body still shows
            // in the log.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.LOGINUSER);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("code");
                // For example, {"code":"1002"} takes this branch and gives what 5, while
                // {"code":"1003"} falls through to what 6.
                if (string.equals("1001")||string.equals("1002")){
                    LoginUser verifyCode = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser verifyCode = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                mHanlder.obtainMessage(6, JSONUtils.networkError(LoginUser.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(6, JSONUtils.networkError(LoginUser.class)).sendToTarget();
        }


    }
}
