/*
 * Posts the map to LinkConstant.QQBINDPHONE on a worker thread and reports to the Handler with a
 * LoginUser. Code "0" sends what 10 and any other code sends what 11. Network and parse failures
 * also send what 11, but with the object from JSONUtils.networkError. The handler therefore
 * reaches the same case for a server refusal and for a request that failed.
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

public class QQBindRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public QQBindRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {

            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.QQBINDPHONE);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Throws JSONException when code is absent, which leads to the what 11 path below.
                String string = jsonObject.getString("code");

                // For example, a reply of {"code":0} is read as "0" and gives what 10.
                if (string.equals("0")){
                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 10;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 11;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                mHanlder.obtainMessage(11, JSONUtils.networkError(LoginUser.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Same what and payload as the parse failure, so what alone does not show which step
            // failed.
            mHanlder.obtainMessage(11, JSONUtils.networkError(LoginUser.class)).sendToTarget();
        }


    }
}
