/*
 * A single-instance enum that shows text toasts, reusing one Toast object. Each show cancels the
 * pending hide task, updates or recreates the toast, and then posts a task that cancels it after
 * showtime milliseconds. The Handler is created without a Looper argument in the constructor, so
 * the thread that first touches Instance must have a Looper, normally the main thread.
 */
package com.ixririo.outsource.shopping.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.ixririo.outsource.shopping.MyApplication;

/**
 * 自定义toast
 */
public enum CustomToast {
	Instance;
	private Toast toast;
	private Context mContext;
	public static final int LENGTH_SHORT = 1000;
	public static final int LENGTH_LONG = 3000;
	private static boolean isHasIcon = false;
	private Handler mHandler;
	/**
	 * Shared hide task; showToast removes it before each display, so only the latest timer can
	 * cancel the toast.
	 */
	private Runnable hideToastTask = new Runnable() {
		@Override
		public void run() {
			toast.cancel();
		}
	};

	private CustomToast() {
		mContext = MyApplication.getInstance().getApplicationContext();
		mHandler = new Handler();
	}

	public void showToast(String text, int showtime) {
		if (text != null && !text.equals("")) {
			// Without this step, an earlier shorter timer could cancel the newly shown text early.
			mHandler.removeCallbacks(hideToastTask);
			if (toast != null) {
				// When the flag is set, the old toast is replaced with a fresh one instead of
				// having its text changed; each call then clears the flag.
				if (isHasIcon) {
					toast.cancel();
					toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
				} else {
					toast.setText(text);
				}
			} else {
				toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
			}
			isHasIcon = false;
			mHandler.postDelayed(hideToastTask, showtime);
			toast.show();
		}
	}

	/**
	 * 默认的toast，时间是1秒
	 * 
	 * @param s
	 */
	public void showDefaultToast(int s) {
		// s is a string resource id, resolved through the application context.
		showToast(mContext.getResources().getString(s),
				CustomToast.LENGTH_SHORT);
	}

	public void showDefaultToast(String s) {
		showToast(s, CustomToast.LENGTH_SHORT);
	}

	public void showToast(int s, int duration) {
		showToast(mContext.getResources().getString(s), duration);
	}

	private void setContent(String msg, TextView tvToastView, Drawable drawable) {
		tvToastView.setText(msg);
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
		// size first; the drawable appears above the text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tvToastView.setCompoundDrawables(null, drawable, null, null);
	}
}
