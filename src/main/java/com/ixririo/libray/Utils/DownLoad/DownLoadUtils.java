/*
 * Holds the intent extra keys that callers and DownLoadManager share.
 */
package com.ixririo.libray.Utils.DownLoad;

public class DownLoadUtils {
	static final String TAG = "DownLoadMananger";
	public static String appUrl = "appUrl"; // 文件路径

	public static String appName = "appName"; // 显示的名字
	public static String appIcon = "appIcon"; // 图标
}
