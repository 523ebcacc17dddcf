/*
 * Runs the province lookup against LinkConstant.SELECTPROVICNCE on a worker thread, blocking on
 * the POST and delivering the result through the Handler to that Handler's Looper thread.
 */
package com.ixririo.outsource.shopping.runnable.me;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.Provincess;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the province query. Code "0" gives what 0 and anything else what 1, each carrying a
 * Provincess built from the full response. A failed query gives what 1 with no Provincess.
 */
public class SelectProvincesRunnable implements Runnable {
    /**
     * Passed straight to getJsonByPost; this class never reads or changes it.
     */
    private HashMap<String, String> map;
    private Handler mHanlder;

    public SelectProvincesRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocks until the reply arrives. An IOException jumps to the outer catch, which sends
            // the empty what 1.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.SELECTPROVICNCE);
            Log.d("code", json);
            try {

                JSONObject jsonObject = new JSONObject(json);
                // Throws JSONException when code is absent, and then a what 1 message goes out.
                String string = jsonObject.getString("code");

                if (string.equals("0")) {
                    // Built from the re-serialized JSONObject, so the full reply, code included,
                    // reaches the Provincess parser.
                    Provincess verifyCode = JSONUtils.fromJson(jsonObject.toString(), Provincess.class);

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                } else {

                    Provincess verifyCode = JSONUtils.fromJson(jsonObject.toString(), Provincess.class);

                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = verifyCode;
                    mHanlder.sendMessage(message);

                }
            } catch (JSONException e) {

                e.printStackTrace();
                // sendEmptyMessage leaves obj null, so a what 1 handler must check obj before
                // casting it to Provincess.
                mHanlder.sendEmptyMessage(1);
            }

        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(1);
        }
    }
}
