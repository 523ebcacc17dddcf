/*
 * Posts a coupon receive request and reports the outcome to a Handler. run sends the map to
 * COUPON_ADD_RECEIVE_APPLY through getJsonByPost and reads the reply's code field; on "0" it reads
 * the integer data and sends it as obj with what 101. Any other code, a parse failure or an I/O
 * failure sends what 400 with no obj.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券线程
 */
public class AddReceiveApplyRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public AddReceiveApplyRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.COUPON_ADD_RECEIVE_APPLY);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                // data is read only after code is checked, so an error reply without an
                // integer data still gets 400.
                if (code.equals("0")) {
                    // getInt throws JSONException when data is absent or cannot be read as an int,
                    // so a success reply without usable data also ends as 400.
                    int data = jsonObject.getInt("data");
                    Logger.e("--->AddReceiveApply="+ data);
                    Message message = Message.obtain();
                    message.what = 101;
                    // obj holds a boxed Integer, so the handler must cast it to Integer, not to an
                    // entity type.
                    message.obj = data;
                    mHanlder.sendMessage(message);
                } else {
                    mHanlder.sendEmptyMessage(400);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(400);
            }

        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(400);
        }
    }
}
