/*
 * Posts the map to LinkConstant.JIEBANGQBAO on a worker thread and reports to the Handler. Code
 * "0" sends what 8 and any other code sends what 9, both with a LoginUser parsed from the reply.
 * Network and parse failures also send what 9, but as empty messages. On that path obj is null,
 * and the handler must check it before casting.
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

public class UnLoginQBaoRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public UnLoginQBaoRunnable(HashMap<String,String> map,Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocks the calling thread. An IOException skips parsing and goes to the outer catch.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.JIEBANGQBAO);
            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("code");

                // For example, {"code":"0"} gives what 8 and {"code":"1"} gives what 9 with a
                // parsed LoginUser.
                if (string.equals("0")){
                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);

                    Message message = Message.obtain();
                    message.what = 8;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }else{

                    LoginUser loginUser = JSONUtils.fromJson(jsonObject.toString(), LoginUser.class);
                    Message message = Message.obtain();
                    message.what = 9;
                    message.obj = loginUser;
                    mHanlder.sendMessage(message);

                }

            } catch (JSONException e) {

                e.printStackTrace();
                // Unlike the server-refusal branch, this what 9 carries no obj.
                mHanlder.sendEmptyMessage(9);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(9);
        }


    }
}
