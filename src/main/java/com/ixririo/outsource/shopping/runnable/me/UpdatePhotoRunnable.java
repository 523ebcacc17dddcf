/*
 * Uploads a file to LinkConstant.UPDATEPHOTO on a worker thread and reports the result to the
 * Handler. The file path travels in the map under "path" and is taken out before the remaining
 * entries go to submitFile. Code "0" sends what 5 with a LoginUser from the reply, and any other
 * code sends what 6 with one. Network and parse failures send an empty what 6 whose obj is null.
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

public class UpdatePhotoRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public UpdatePhotoRunnable(HashMap<String,String> map,Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // A missing "path" key gives null here, and that null is then handed to submitFile.
            String path = map.get("path");
            // Removes the key from the caller's own map, so the path is not sent among the other
            // fields. Running the same map a second time finds no path.
            map.remove("path");
            String json = OneInstanceOkHttpClientUtil.submitFile(path, LinkConstant.UPDATEPHOTO, map);

            Log.d("code",json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("code");

                // For example, {"code":"0"} sends what 5, while {"code":"1"} sends what 6 with the
                // parsed LoginUser.
                if (string.equals("0")){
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
                mHanlder.sendEmptyMessage(6);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(6);
        }


    }
}
