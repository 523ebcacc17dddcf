/*
 * Runs one advertisement request and reports the outcome to a Handler as a Message. run passes the
 * parameter map and the ADVERTISEMENT link to getJsonByGet, parses the reply, and branches on its
 * code field: "0" sends what 4, any other code sends what 5, both with the reply mapped to
 * Advertisements. JSON and I/O failures also end in what 5, so a failed run still reaches the
 * handler.
 */
package com.ixririo.outsource.shopping.runnable.index;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.Advertisements;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementsRunnable implements Runnable {
    /**
     * Request parameters, handed to getJsonByGet on each run.
     */
    private HashMap<String, String> map;
    /**
     * Receives the result; messages are handled on the thread of the handler's Looper, not on the
     * thread that calls run.
     */
    private Handler mHanlder;

    public AdvertisementsRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Reply body as a string; an IOException here skips parsing and goes to the outer
            // catch.
            String json = OneInstanceOkHttpClientUtil.getJsonByGet(map, LinkConstant.ADVERTISEMENT);
            Log.d("code", json);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                // A missing code key throws JSONException. That catch prints the trace and sends
                // what 5 with a null obj.
                if (jsonObject.getString("code").equals("0")) {
                    // The whole reply object is re-serialized and mapped, so Advertisements is
                    // read from the reply's top-level fields.
                    Advertisements result = JSONUtils.fromJson(jsonObject.toString(), Advertisements.class);
                    // Message.obtain takes a Message from the global pool instead of allocating
                    // one.
                    Message message = Message.obtain();
                    message.what = 4;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                } else {
                    // Error replies are mapped to the same type, so the handler can read the
                    // fields of a failed reply from obj.
                    Advertisements result = (Advertisements) JSONUtils.fromJson(jsonObject.toString(), Advertisements.class);
                    Message message = Message.obtain();
                    message.what = 5;
                    message.obj = result;
                    mHanlder.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(5);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure gets the same code as a parse failure, so the handler cannot tell
            // them apart by what.
            mHanlder.sendEmptyMessage(5);
        }
    }
}
