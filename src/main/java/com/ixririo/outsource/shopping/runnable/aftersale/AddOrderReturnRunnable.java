/*
 * Posts an after-sale return application and reports the outcome to a Handler as a Message code.
 * what 2 carries the return id parsed from the reply's data field, 3 marks a rejected request or
 * an unparseable reply, and 4 marks a network failure. run() blocks on the HTTP call, and the
 * handler's thread receives the result.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderReturnRunnable implements Runnable{
    /**
     * Form parameters for the POST; the reference is kept as given, so changes the caller makes
     * before run() show up in the request.
     */
    private HashMap<String,String> map;
    private Handler mHanlder;

    public AddOrderReturnRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_APPLY_RETURN);
            Logger.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                // code, message and data are all read with getString, so a reply lacking any one
                // of them throws JSONException and ends as an empty 3.
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");
                if (code.equals("0")){
                    Logger.e("--->returnId: "+data);
                    int returnId = 0;
                    if (data!=null){
                        returnId = Integer.valueOf(data);
                    }
                    Message msg = Message.obtain();
                    msg.what = data!=null?2:3;
                    // The id is boxed into an Integer, so the receiver of what 2 casts obj to
                    // Integer.
                    msg.obj = returnId;
                    mHanlder.sendMessage(msg);
                }else {
                    mHanlder.sendEmptyMessage(3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(3);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(4);
        }
    }
}
