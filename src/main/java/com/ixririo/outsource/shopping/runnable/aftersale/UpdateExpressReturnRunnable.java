/*
 * Submits return shipping details for an after-sale request and reports back through a Handler.
 * The whole reply is mapped to BaseJsonModel in both outcomes, with what 2 when code is "0" and 1
 * for any other code. A parse error sends an empty 1 and an I/O error an empty 3.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.BaseJsonModel;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//填写物流信息
public class UpdateExpressReturnRunnable implements Runnable{
    private HashMap<String,String> map;
    private Handler mHanlder;

    public UpdateExpressReturnRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {
        try {
            // The POST blocks the calling thread, so this runnable has to run off the main thread;
            // results cross to the handler's thread only as Messages.
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_UPDATE_EXPRESS_RETURN);
            Log.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                if (code.equals("0")){
                    BaseJsonModel saleDetail = null;
                    saleDetail = JSONUtils.fromJson(jsonObject.toString(),BaseJsonModel.class);
                    Message msg = Message.obtain();
                    // Success here is 2 and failure 1, so the receiver cannot reuse the 0/1 scheme
                    // of the list queries.
                    msg.what = 2;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }else {
                    BaseJsonModel saleDetail = null;
                    saleDetail = JSONUtils.fromJson(jsonObject.toString(),BaseJsonModel.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mHanlder.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHanlder.sendEmptyMessage(3);
        }
    }
}
