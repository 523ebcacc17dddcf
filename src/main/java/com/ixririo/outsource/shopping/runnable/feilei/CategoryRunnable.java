/*
 * Fetches category data on whatever thread runs it and reports the result to a Handler. run()
 * passes the stored map and the CATEGORY link to getJsonByPost, parses the reply into a Category,
 * and sends what 0 when code is "0" and what 1 otherwise.
 */
package com.ixririo.outsource.shopping.runnable.feilei;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.Category;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryRunnable implements Runnable{
	/**
	 * Request parameters, kept by reference, so entries changed before run() reaches getJsonByPost
	 * are the ones sent.
	 */
	private HashMap<String, String> map;
	/**
	 * Messages are handled on this Handler's Looper thread, not on the thread that calls run().
	 */
	private Handler mHanlder;

	public CategoryRunnable(HashMap<String,String> map,Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;

	}
	@Override
	public void run() {
		try {
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.CATEGORY);
			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// A missing code field throws JSONException. The handler then gets an empty what 1,
				// as on IOException.
				if (jsonObject.getString("code").equals("0")){
					// Builds the Category from the re-serialized jsonObject rather than
					// resultJson, so the text has already passed org.json parsing.
					Category category=JSONUtils.fromJson(jsonObject.toString(), Category.class);
					Log.d("json", category.toString()+ "  "+String.valueOf(category.getData()));
					Message msg= Message.obtain();
					msg.what=0;
					msg.obj= category;
					mHanlder.sendMessage(msg);
				}else {
					// Failure replies are still parsed into obj; only an error sends what 1 without one.
					Category category=JSONUtils.fromJson(jsonObject.toString(), Category.class);
					Message msg= Message.obtain();
					msg.what=1;
					msg.obj= category;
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
