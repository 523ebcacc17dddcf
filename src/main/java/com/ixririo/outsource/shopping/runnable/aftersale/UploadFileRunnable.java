/*
 * Uploads the local file named by the map's path entry and passes the server's data field to a
 * Handler as a String. what 7 means code "0". 8 covers a refused upload with data in obj, and also
 * a bad reply or an I/O error, where obj is null.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;

    public UploadFileRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Only the path entry of the map is used; if it is absent, path is null and is passed
            // on as such.
            String path = map.get("path");
            String resultJson = OneInstanceOkHttpClientUtil.submitFile(path, LinkConstant.UPLOAD_FILE, false, null);
            Log.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                // data is required in both outcomes; a reply without it throws JSONException and
                // becomes an empty 8.
                String data = jsonObject.getString("data");
                if (code.equals("0")) {
                    Message msg2 = Message.obtain();
                    msg2.what = 7;
                    msg2.obj = data;
                    mHanlder.sendMessage(msg2);
                } else {
                    Message msg2 = Message.obtain();
                    msg2.what = 8;
                    msg2.obj = data;
                    mHanlder.sendMessage(msg2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(8);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(8);
        }
    }
}
