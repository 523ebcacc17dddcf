/*
 * Loads the designer list: run() passes the stored map to getJsonByPost with the DESIGNERLIST
 * link, logs the reply and turns it into a DesignerList. The Handler gets what 0 with the list
 * when code is "0". Any other code gets what 1, still carrying the parsed object.
 */
package com.ixririo.outsource.shopping.runnable.feilei;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixririo.outsource.shopping.entity.DesignerList;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;
import com.ixririo.outsource.shopping.utils.OneInstanceOkHttpClientUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerListRunnable implements Runnable {
	private HashMap<String, String> map;
	private Handler mHanlder;
	public DesignerListRunnable(HashMap<String,String> map,Handler mHanlder) {
		this.map=map;
		this.mHanlder=mHanlder;
	}
	@Override
	public void run() {
		try {
			// The reply comes back as a String return value, so run() waits on the network on
			// whatever thread executes it.
			String resultJson = OneInstanceOkHttpClientUtil.getJsonByPost(map, LinkConstant.DESIGNERLIST);
 			Log.d("code", resultJson);
			try {
				JSONObject jsonObject=new JSONObject(resultJson);
				// If the code key is missing, JSONException skips both branches, and an empty what 1
				// message reaches the handler.
				if (jsonObject.getString("code").equals("0")){
					DesignerList recommendDetail=JSONUtils.fromJson(jsonObject.toString(), DesignerList.class);
					Message msg= Message.obtain();
					msg.what=0;
 					msg.obj= recommendDetail;
					mHanlder.sendMessage(msg);
				}else {
					DesignerList recommendDetail=JSONUtils.fromJson(jsonObject.toString(), DesignerList.class);
					Message msg= Message.obtain();
					msg.what=1;
 					// Here obj holds fromJson's result for the failure reply, while the catch
 					// blocks below send obj null.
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
