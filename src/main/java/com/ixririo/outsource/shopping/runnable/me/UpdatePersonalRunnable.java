/*
 * Submits the parameter map to LinkConstant.MODIFUSRINFO by POST on a worker thread and reports to
 * the Handler. Code "0" sends what 0 and any other code sends what 1, each carrying a LoginUser
 * parsed from the whole reply. An IOException or an unparsable body sends an empty what 1, so that
 * message's obj is null and must be checked before it is cast.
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

public class UpdatePersonalRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public UpdatePersonalRunnable(HashMap<String,String> map,Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocks the calling thread, so run() belongs on a worker thread, and the Handler
            // carries the results back to its own Looper thread.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.MODIFUSRINFO);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The code is compared as text, so "0" matches but "00" does not. An absent key
                // throws JSONException and sends what 1.
                String string = jsonObject.getString("code");

                if (string.equals("0")){
                    // Both branches parse the full re-serialized reply, so the handler gets any
                    // fields the server sent along with code.
                    LoginUser verifyCode = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser verifyCode = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Same empty what 1 as the parse failure, so the handler cannot tell the two apart.
            mHanlder.sendEmptyMessage(1);
        }


    }
}
