/*
 * Looks up a designer's details and reports to a Handler with what 5 on code "0" and what 6
 * otherwise. run() passes the map to getJsonByPost with the DESIGNERBYID link, logs the raw reply,
 * then parses it with org.json and maps it onto DesignerInfo.
 */
package com.ixririo.outsource.shopping.runnable.feilei;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.DesignerInfo;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignInfoRunnable implements Runnable {
	/**
	 * Parameters for the DESIGNERBYID request, passed on as given.
	 */
	private HashMap<String, String> map;
	private Handler mHanlder;
	public DesignInfoRunnable(HashMap<String,String> map,Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;
	}
	@Override
	public void run() {
		try {
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.DESIGNERBYID);
 			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// Parse or network errors print a stack trace and send what 6 with no object.
				if (jsonObject.getString("code").equals("0")){
					DesignerInfo recommendDetail=JSONUtils.fromJson(jsonObject.toString(), DesignerInfo.class);
					Message msg= Message.obtain();
					// Android's getString converts a numeric code to text, so a reply whose code
					// is the number 0 also lands here.
					msg.what=5;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}else {
					DesignerInfo recommendDetail=JSONUtils.fromJson(jsonObject.toString(), DesignerInfo.class);
					Message msg= Message.obtain();
					// A nonzero code still carries the parsed DesignerInfo as obj, unlike the
					// exception paths.
					msg.what=6;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				mHanlder.sendEmptyMessage(6);
			}

		} catch (IOException e) {
			e.printStackTrace();
			mHanlder.sendEmptyMessage(6);
		}
	}
}
