/*
 * Posts a renewed after-sale return application and turns the JSON reply into a Handler Message. A
 * code of "0" sends what 2 with the return id from data as an Integer; any other code sends what 3
 * with the whole reply mapped to a BaseJsonModel. A JSON error sends an empty 3 and an I/O error
 * an empty 4.
 */
package com.ixririo.outsource.shopping.runnable.aftersale;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.entity.BaseJsonModel;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgainApplyReturnRunnable implements Runnable{
    private HashMap<String,String> map;
    private Handler mHanlder;

    public AgainApplyReturnRunnable(HashMap<String,String> map, Handler mHanlder) {
        this.map = map;
        this.mHanlder = mHanlder;
    }

    @Override
    public void run() {

        try {
            String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.AFTER_SALE_AGAIN_APPLY_RETURN);
            Log.d("code" , resultJson);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                String code = jsonObject.getString("code");
                // data is read before code is checked, so even a failure reply must carry a data
                // key, or parsing falls into the JSONException path.
                String data = jsonObject.getString("data");
                if (code.equals("0")){

                    Logger.e("--->returnId: "+data);
                    int returnId = 0;
                    if (data!=null){
                        returnId = Integer.valueOf(data);
                    }
                    Message msg = Message.obtain();
                    msg.what = data!=null?2:3;
                    msg.obj = returnId;
                    mHanlder.sendMessage(msg);

                }else {
                    BaseJsonModel saleDetail=null;
                    // The parsed object is serialized back to text so JSONUtils can map the whole
                    // reply into the model; a receiver of what 3 must allow obj to be this model
                    // or null.
                    saleDetail = JSONUtils.fromJson(jsonObject.toString(),BaseJsonModel.class);
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = saleDetail;
                    mHanlder.sendMessage(msg);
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
