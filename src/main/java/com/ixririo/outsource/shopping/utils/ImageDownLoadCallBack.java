/*
 * Receives an image download's result: a Bitmap or File on success, or failure.
 */
package com.ixririo.outsource.shopping.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 图片下载回调
 * 
 */
public interface ImageDownLoadCallBack {

	public void onDownLoadSuccess(Bitmap bitmap);
	
	public void onDownLoadSuccess(File f);

	public void onDownLoadFailed();
}
