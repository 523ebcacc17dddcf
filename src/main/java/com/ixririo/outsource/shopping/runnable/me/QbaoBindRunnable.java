/*
 * Posts the map to LinkConstant.CHECKBINDQBAO on a worker thread and reports a LoginUser to the
 * Handler. Code "0" sends what 5 and any other code sends what 6. An IOException or a body that
 * cannot be parsed also sends what 6, with the object from JSONUtils.networkError. Unlike most
 * neighbouring runnables it does not log the raw reply, so no part of the body reaches Logcat.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.LoginUser;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QbaoBindRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public QbaoBindRunnable(HashMap<String,String> map,Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocks the calling thread until the reply arrives. An IOException goes straight to
            // the outer catch.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.CHECKBINDQBAO);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing code key throws JSONException, which is printed and reported to the
                // handler as what 6.
                String string = jsonObject.getString("code");

                // For example, {"code":"0"} sends what 5, while {"code":"1005"} has no special
                // case here and sends what 6.
                if (string.equals("0")){
                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                mHanlder.obtainMessage(6, JSONUtils.networkError(LoginUser.class)).sendToTarget();
            }
        } catch (IOException e) {
            // Same what and payload as the parse failure, so the handler cannot tell a network
            // error from a bad body by what alone.
            e.printStackTrace();
            mHanlder.obtainMessage(6, JSONUtils.networkError(LoginUser.class)).sendToTarget();
        }


    }
}
