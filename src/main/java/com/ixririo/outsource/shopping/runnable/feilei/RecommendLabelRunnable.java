/*
 * Loads recommend labels with a GET: the map goes to getJsonByGet with the RECOMMENDLABEL link.
 * The Handler gets what 4 with a Recommend on code "0" and what 5 otherwise.
 */
package com.ixririo.outsource.shopping.runnable.feilei;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.Recommend;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendLabelRunnable implements Runnable {
	private HashMap<String, String> map;
	private Handler mHanlder;

	public RecommendLabelRunnable(HashMap<String,String> map,Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;
	}

	@Override
	public void run() {
		try {
			// The String result is logged under tag code before any parsing, so a bad reply still
			// shows in the log.
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByGet(map, LinkConstant.RECOMMENDLABEL);
 			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// These what values differ from the 0/1 pairs elsewhere, so a shared handler can
				// tell them apart. JSON or network errors send what 5.
				if (jsonObject.getString("code").equals("0")){
					Recommend advertisements=JSONUtils.fromJson(jsonObject.toString(), Recommend.class);
					Message msg= Message.obtain();
					msg.what=4;
 					msg.obj= advertisements;
					mHanlder.sendMessage(msg);
				}else {
					// Failure replies keep their parsed Recommend as obj, just as success does.
					Recommend advertisements=JSONUtils.fromJson(jsonObject.toString(), Recommend.class);
					Message msg= Message.obtain();
					msg.what=5;
 					msg.obj= advertisements;
					mHanlder.sendMessage(msg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Unlike the 0/1 runnables, the error message carries a new Recommend, so the
				// handler can read obj for what 5 without a null check. Its fields hold whatever
				// the no-argument constructor sets.
				mHanlder.obtainMessage(5, new Recommend()).sendToTarget();
			}

		} catch (IOException e) {
			e.printStackTrace();
			mHanlder.obtainMessage(5, new Recommend()).sendToTarget();
		}
	}
}
