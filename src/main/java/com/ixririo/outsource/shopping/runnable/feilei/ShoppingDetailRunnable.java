/*
 * Loads one goods item's details: run() passes the map to getJsonByPost with the GOODSINFO link,
 * logs the reply and builds a ShoppingDetails. The Handler gets what 6 with it on code "0" and
 * what 7 otherwise.
 */
package com.ixririo.outsource.shopping.runnable.feilei;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.ShoppingDetails;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingDetailRunnable implements Runnable {
	private HashMap<String, String> map;
	private Handler mHanlder;
	public ShoppingDetailRunnable(HashMap<String, String> map, Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;
	}

	@Override
	public void run() {
		try {
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.GOODSINFO);
 			// Logged before parsing, so replies that fail later are still visible.
 			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// The 6/7 pair differs from the other runnables, so the receiving handler must
				// match it. Parse or network errors are printed and send what 7.
				if (jsonObject.getString("code").equals("0")){
					// A code given as the number 0 also matches, since Android's org.json
					// getString turns it into the text "0".
					ShoppingDetails recommendDetail=JSONUtils.fromJson(jsonObject.toString(), ShoppingDetails.class);
					Message msg= Message.obtain();
					msg.what=6;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}else {
					ShoppingDetails recommendDetail=JSONUtils.fromJson(jsonObject.toString(), ShoppingDetails.class);
					Message msg= Message.obtain();
					msg.what=7;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Both exception paths pass JSONUtils.networkError(ShoppingDetails.class) as obj,
				// where the 0/1 runnables send an empty message. The what 7 handler must accept
				// this as well as a parsed failure reply.
				mHanlder.obtainMessage(7, JSONUtils.networkError(ShoppingDetails.class)).sendToTarget();
			}

		} catch (IOException e) {
			e.printStackTrace();
			mHanlder.obtainMessage(7, JSONUtils.networkError(ShoppingDetails.class)).sendToTarget();
		}
	}
}
