package com.ixririo.outsource.shopping.runnable.feilei;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.RecommendDetail;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the designer goods-list endpoint and returns a RecommendDetail. what 0 means code "0";
 * what 1 means any other code, or a failed request or unreadable reply (obj null).
 */
public class DesignDatailRunnable implements Runnable {
	private HashMap<String, String> map;
	private Handler mHanlder;

	public DesignDatailRunnable(HashMap<String, String> map, Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;
	}

	@Override
	public void run() {
		try {
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.GOODLISTDESIGNER);
 			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// Only the code text "0" counts as success. Malformed JSON or a network error sends
				// what 1 with no body.
				if (jsonObject.getString("code").equals("0")){
					RecommendDetail recommendDetail=JSONUtils.fromJson(jsonObject.toString(), RecommendDetail.class);
					Message msg= Message.obtain();
					msg.what=0;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}else {
					// The failure branch still carries the parsed body, so the handler can show
					// its contents.
					RecommendDetail recommendDetail=JSONUtils.fromJson(jsonObject.toString(), RecommendDetail.class);
					Message msg= Message.obtain();
					msg.what=1;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				mHanlder.sendEmptyMessage(1);
			}

		} catch (IOException e) {
			e.printStackTrace();
			mHanlder.sendEmptyMessage(1);
		}
	}
}
