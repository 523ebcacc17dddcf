/*
 * Posts the given fields to TOSETTLE and sorts the reply three ways for a Handler. Code "0" gives
 * what 12 with a TiShiMessge, code "10001" gives what 15 with a ShoppingCart, and any other code
 * gives what 13 with a TiShiMessge. Network and parse failures send an empty what 13. The handler
 * must choose the obj type from what before casting.
 */
package com.ixririo.outsource.shopping.runnable.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.ShoppingCart;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ToOkOrderRunnable implements Runnable{
    private HashMap<String, String> map;
    private Handler mHanlder;

    public ToOkOrderRunnable(HashMap<String, String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder= mHanlder;
    }

    @Override
    public void run() {
        try {
            // Blocking call, so keep it off the main thread. A network failure posts what 13.
            String json = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.TOSETTLE);
            Log.d("code", json);
            try {
                JSONObject jsonObject=new JSONObject(json);
                // Reading the code once lets it be tested against two values. A reply with no
                // "code" key throws here, and what 13 follows.
                String code = jsonObject.getString("code");
                if (code.equals("0")){
                    // Example: a reply with code "0" goes out as what 12, "10001" as what 15, and
                    // "2" falls through to what 13.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=12;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }else if (code.equals("10001")) {
                    // Only the text "10001", or the number 10001 coerced by getString, comes here,
                    // and the same reply is mapped to ShoppingCart instead of TiShiMessge.
                    ShoppingCart alllist = JSONUtils.fromJson(jsonObject.toString(), ShoppingCart.class);
                    Message msg = Message.obtain();
                    msg.what=15;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                } else {
                    // Every other code, such as "1" or "10002", lands here as what 13.
                    TiShiMessge alllist = JSONUtils.fromJson(jsonObject.toString(), TiShiMessge.class);
                    Message msg = Message.obtain();
                    msg.what=13;
                    msg.obj=alllist;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // obj is null on this empty message but a TiShiMessge on a server-sent what 13, so
                // check obj before casting.
                mHanlder.sendEmptyMessage(13);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(13);
        }
    }
}
