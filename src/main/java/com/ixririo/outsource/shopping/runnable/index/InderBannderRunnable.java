/*
 * Fetches banner data and reports it to a Handler. run passes the map and BANNDER_URL to
 * getJsonByGet, parses the reply and looks at its code field: "0" sends what 0 and any other code
 * sends what 1, each with the reply mapped to Bannder.
 */
package com.ixririo.outsource.shopping.runnable.index;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.Bannder;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InderBannderRunnable implements Runnable {
	private HashMap<String, String> map;
	private Handler mHanlder;

	public InderBannderRunnable(HashMap<String, String> map, Handler mHanlder) {
		this.map = map;
		this.mHanlder = mHanlder;
	}

	@Override
	public void run() {
		try {
			// An IOException from getJsonByGet skips parsing and goes to the outer catch.
			String json = OneInstanceOkHttpClientUtil.getJsonByGet(map, LinkConstant.BANNDER_URL);
			Log.d("code", json);
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(json);
				// JSON and I/O errors are printed and send what 1 with a null obj.
				if (jsonObject.getString("code").equals("0")) {
					Bannder result = JSONUtils.fromJson(jsonObject.toString(), Bannder.class);
					Message message = Message.obtain();
					message.what = 0;
					message.obj = result;
					mHanlder.sendMessage(message);
				} else {
					// A non-zero code and a failure share what 1, so only a non-null obj shows
					// that the server answered.
					Bannder result = (Bannder) JSONUtils.fromJson(jsonObject.toString(), Bannder.class);
					Message message = Message.obtain();
					message.what = 1;
					message.obj = result;
					mHanlder.sendMessage(message);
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
