/*
 * Asks for version information and reports it to a Handler. run passes the map and the VERSIONLECT
 * link to getJsonByGet, parses the reply and checks its code field: "0" sends what 12 and any
 * other code sends what 13, each carrying the reply mapped to Verison. An I/O failure also sends
 * what 13 with no obj, so a handler must check obj for null before reading it.
 */
package com.ixririo.outsource.shopping.runnable.index;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.Verison;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取版本更新线程
 */

public class GetVersionRunnable implements Runnable {
	private HashMap<String, String> map;
	private Handler mHanlder;

	public GetVersionRunnable(HashMap<String, String> map, Handler mHanlder) {
		this.map = map;
		this.mHanlder = mHanlder;
	}

	@Override
	public void run() {
		try {
			String json = OneInstanceOkHttpClientUtil.getJsonByGet(map, LinkConstant.VERSIONLECT);
			Log.d("code", json);
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(json);
				// If code is absent or the body is not JSON, the catch below prints the trace and
				// sends what 13 with a null obj.
				if (jsonObject.getString("code").equals("0")) {
					// The whole reply object is re-serialized and mapped, so Verison is filled
					// from the reply's top-level fields.
					Verison result = JSONUtils.fromJson(jsonObject.toString(), Verison.class);
					Message message = Message.obtain();
					message.what = 12;
					message.obj = result;
					mHanlder.sendMessage(message);
				} else {
					Verison result = (Verison) JSONUtils.fromJson(jsonObject.toString(), Verison.class);
					Message message = Message.obtain();
					message.what = 13;
					message.obj = result;
					mHanlder.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mHanlder.sendEmptyMessage(13);
			}

		} catch (IOException e) {
			e.printStackTrace();
			mHanlder.sendEmptyMessage(13);
		}
	}
}
