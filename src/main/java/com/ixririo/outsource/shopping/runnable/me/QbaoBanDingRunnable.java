/*
 * Posts the map to LinkConstant.QIANBAOBINPHOE on a worker thread and sorts the reply into three
 * Handler messages, each carrying a LoginUser. Code "0" gives what 5, code "1005" gives what 6 and
 * any other code gives what 7. An IOException, or a reply that cannot be parsed or lacks code,
 * also gives what 7, with the object from JSONUtils.networkError. The checks and what values match
 * QbaoLoginRunnable, and only the endpoint differs.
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

public class QbaoBanDingRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public QbaoBanDingRunnable(HashMap<String,String> map,Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.QIANBAOBINPHOE);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("code");

                // Checked in order: "0" first, then "1005", then everything else. The code is
                // compared as exact text, so it cannot match two branches.
                if (string.equals("0")){
                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }else if(string.equals("1005")){
                    // Code "1005" is kept apart from the general failure, so the handler receives
                    // it under its own value, what 6.
                    LoginUser verifyCode = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser verifyCode = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 7;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                // Failures reuse what 7, the catch-all server branch, so they never arrive as the
                // "1005" case.
                mHanlder.obtainMessage(7, JSONUtils.networkError(LoginUser.class)).sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.obtainMessage(7, JSONUtils.networkError(LoginUser.class)).sendToTarget();
        }


    }
}
