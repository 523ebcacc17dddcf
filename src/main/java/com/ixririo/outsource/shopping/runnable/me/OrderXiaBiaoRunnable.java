/*
 * Fetches order data from LinkConstant.XIAOBIAOORDER on a worker thread and posts an OrderXiaDan
 * to the Handler. Code "0" sends what 0 and any other code sends what 1, each with the OrderXiaDan
 * parsed from the whole reply. When the request throws IOException or the body cannot be parsed,
 * the stack trace is printed and no message is sent, so the handler gets nothing for that run.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.OrderXiaDan;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderXiaBiaoRunnable implements Runnable {
    private HashMap<String,String> map;
    private Handler mHanlder;
    public OrderXiaBiaoRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // The map goes to getJsonByGet here, not getJsonByPost.
            String json = OneInstanceOkHttpClientUtil.getJsonByGet(map, LinkConstant.XIAOBIAOORDER);
            Log.d("code",json);
            try {

                JSONObject jsonObject = new JSONObject(json);
                String string = jsonObject.getString("code");

                // For example, {"code":"0",...} gives what 0, while {"code":"2"} gives what 1 with
                // the same kind of object.
                if (string.equals("0")){
                    OrderXiaDan verifyCode = JSONUtils.fromJson(jsonObject.toString(), OrderXiaDan.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }else{

                    OrderXiaDan verifyCode = JSONUtils.fromJson(jsonObject.toString(), OrderXiaDan.class);

                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }
            } catch (JSONException e) {

                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
