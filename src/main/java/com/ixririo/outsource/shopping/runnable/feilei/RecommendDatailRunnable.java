/*
 * Fetches goods from the GOODSLISTCATEGORY link: run() passes the map to getJsonByPost and hands a
 * RecommendDetail to the Handler. what 0 marks code "0", and what 1 marks any other code or an
 * error; obj is null only on the exception paths.
 */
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

public class RecommendDatailRunnable implements Runnable {
	/**
	 * Passed straight to getJsonByPost; this class adds no keys of its own.
	 */
	private HashMap<String, String> map;
	private Handler mHanlder;

	public RecommendDatailRunnable(HashMap<String, String> map, Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;
	}

	@Override
	public void run() {
		try {
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.GOODSLISTCATEGORY);
 			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// Success depends only on the code field read as text. Malformed JSON or an
				// IOException is printed and sends what 1.
				if (jsonObject.getString("code").equals("0")){
					// Example: {"code":"0",...} is re-serialized by toString(), parsed by
					// JSONUtils and sent as what 0; {"code":"2"} goes to the else branch and is
					// sent as what 1.
					RecommendDetail recommendDetail=JSONUtils.fromJson(jsonObject.toString(), RecommendDetail.class);
					Message msg= Message.obtain();
					msg.what=0;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}else {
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
