/*
 * Returns a directory for download caches: the external cache directory when external storage is
 * mounted and available, otherwise the internal cache directory, which is created if absent.
 */
package com.ixririo.libray.Utils.DownLoad;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 下载缓存目录：外部存储可用时用外部缓存目录，否则用应用内缓存目录
 */
public class StorageUtils {

	public static File getCacheDirectory(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
