/*
 * Posts the home page advertisement request and forwards the result to a Handler. run sends the
 * map to the HOME_PAGE_ADVERT link through getJsonByPost, parses the reply and reads its code
 * field: "0" gives what 6 and any other code gives what 7, both with the reply mapped to
 * HomePageAdDetail.
 */
package com.ixririo.outsource.shopping.runnable.index;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.HomePageAdDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageAdvertRunnable implements Runnable {
    private HashMap<String, String> map;
    private Handler mHanlder;

    public HomePageAdvertRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.HOME_PAGE_ADVERT);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // Android's getString coerces a numeric value to text, so a code sent as the
                // number 0 also takes this branch; a missing code throws instead.
                if (jsonObject.getString("code").equals("0")) {
                    HomePageAdDetail result = JSONUtils.fromJson(jsonObject.toString(), HomePageAdDetail.class);
                    // Message.obtain takes a Message from the global pool; once sent, the handler
                    // owns it, so it must not be reused here.
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    // On error the reply still becomes a HomePageAdDetail, so the handler can read
                    // its fields from obj for what 7.
                    HomePageAdDetail result = (HomePageAdDetail) JSONUtils.fromJson(jsonObject.toString(), HomePageAdDetail.class);
                    Message message = Message.obtain();
                    message.what = 7;
                    message.obj = result;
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
