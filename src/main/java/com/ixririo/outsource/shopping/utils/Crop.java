package com.ixririo.outsource.shopping.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where cropped images are written.
 */
public class Crop {

	/**
	 * A new file name in the "pics" folder of external storage on each call, so an image loader
	 * never shows an earlier crop from its cache.
	 */
	public static String getOutPutPath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "pics");
		return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg").getPath();
	}
}
