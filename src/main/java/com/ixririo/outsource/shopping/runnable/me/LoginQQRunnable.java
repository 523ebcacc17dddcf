/*
 * Posts a parameter map to the LinkConstant.QQAUTHOUR endpoint on a worker thread and reports the
 * result to a Handler. The reply's code field picks the message. "1007" sends what 9 and any other
 * code sends what 10, and both carry a LoginUser parsed from the whole reply. A network or parse
 * failure sends what 6 instead, with the object from JSONUtils.networkError, so the handler must
 * accept 6 as well as 9 and 10.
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

public class LoginQQRunnable implements Runnable {
    /**
     * Request parameters, handed unchanged to getJsonByPost; this class never reads or alters
     * them.
     */
    private HashMap<String,String> map;
    /**
     * Receives every result, and the messages are handled on the thread of its Looper, not on the
     * thread running run().
     */
    private Handler mHanlder;
    public LoginQQRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {

            // Blocks until the reply arrives, so run() belongs on a worker thread. An IOException
            // skips to the outer catch.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.QQAUTHOUR);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing code key throws JSONException, which sends what 6, the login failure.
                String string = jsonObject.getString("code");
                // Exact text match. getString coerces a numeric 1007 in the JSON to "1007", which
                // matches, while " 1007" does not.
                if (string.equals("1007")){
                    // Both branches build the LoginUser from the re-serialized object, so the
                    // handler gets every field of the reply, not only code.
                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 9;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 10;
                    message.obj = loginUser;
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
