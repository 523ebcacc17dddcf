/*
 * Cancels an after-sale application by posting the given parameters, then maps the whole reply to
 * BaseJsonModel and hands it to a Handler. Here 2 means the server accepted the cancel, 4 means it
 * refused or the reply could not be parsed, and 3 means the request itself failed.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;

import com.ixririo.outsource.shopping.entity.BaseJsonModel;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 取消申请售后
public class CancelApplyReturnedRunnable implements Runnable{
    private HashMap<String,String> map;
    private Handler mHanlder;

    public CancelApplyReturnedRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_CANCEL_APPLY_RETURN);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                // Both branches build the same model; only what tells the receiver whether the
                // cancel went through.
                if (code.equals("0")){
                    BaseJsonModel saleDetail=null;
                    saleDetail = JSONUtils.fromJson(jsonObject.toString(),BaseJsonModel.class);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    BaseJsonModel saleDetail=null;
                    saleDetail = JSONUtils.fromJson(jsonObject.toString(),BaseJsonModel.class);
                    Message msg = Message.obtain();
                    msg.what = 4;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure reuses 4 but sends no obj, so the receiver of 4 must check obj
                // for null before reading it.
                mHanlder.sendEmptyMessage(4);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
