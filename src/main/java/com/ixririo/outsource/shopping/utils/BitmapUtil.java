/*
 * Saves bitmaps as JPEG files under the icon picture directory and turns Base64 image strings back
 * into bitmaps. Each saveBitmap and saveBitmapForPath variant creates the directory if it is
 * missing and gets a file name from FileUtil, either a random unique name or one built from an id.
 * It then writes the file through saveBitmapToSD. The saveBitmap variants show a toast and request
 * a media scan on success, while the saveBitmapForPath variants return the path, or null on
 * failure.
 */
package com.ixririo.outsource.shopping.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.ixririo.outsource.shopping.config.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理相关的工具类
 */
public class BitmapUtil {

	/**
	 * Log tag used only by the id-based save methods.
	 */
	private static final String TAG = "---BitmapUtils---";
	
	/**
	 * 把bitmap以JPEG格式保存到SD卡。保存成功返回true，否则返回false。
	 * 
	 * @param filePath
	 *            保存的路径
	 * @param bitmap
	 *            要保存的图片
	 */
	public static boolean saveBitmapToSD(String filePath, Bitmap bitmap) {
		FileOutputStream fos = null;
		boolean success = false;
		// A null bitmap or an empty path skips the write, and false is returned.
		if (bitmap != null && !TextUtils.isEmpty(filePath)) {
			try {
				fos = new FileOutputStream(filePath);
				if (fos != null) {
					// Quality 100 is the highest JPEG quality; the result is compress's own return
					// value, so a FileNotFoundException leaves it false.
					success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// The stream is flushed and closed even when compress fails; an error while
				// closing is only printed and does not change the result.
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return success;
	}

	public static void scanFile(Context context, String filePath) {
		// 让刚才保存的图片在相册里显示
		File file = new File(filePath);
		// Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI asks the media scanner to
		// index the file so gallery apps can list it.
		Uri localUri = Uri.fromFile(file);
		Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				localUri);
		context.sendBroadcast(localIntent);
	}

	public static void saveBitmap(Context context, Bitmap bitmap) {
		File f = new File(Constants.ICON_PIC_DIR);
		// The result of mkdirs is not checked; if the directory cannot be created, the write fails
		// and the save reports false.
		if (!f.exists()) {
			f.mkdirs();
		}

		// 自动生成一个文件名
		String filename = FileUtil.getUniqueName(".jpg", "GuanYu");

		String filePath = f + "/" + filename;
		boolean suc = saveBitmapToSD(filePath, bitmap);
		if (suc) {
			Toast.makeText(context, "图片已成功保存\r\n" + filePath, Toast.LENGTH_SHORT)
					.show();
			scanFile(context, filePath);
		}
	}
	
	/**
	 * The name depends only on msgId, so saving twice with the same id writes over the earlier
	 * file.
	 */
	public static void saveBitmap(Context context, String msgId, Bitmap bitmap) {
		File f = new File(Constants.ICON_PIC_DIR);
		if (!f.exists()) {
			f.mkdirs();
		}
		// 根据图片id生成文件名
		String filename = FileUtil.getFileName(".jpg", msgId, "GuanYu");

		String filePath = f + "/" + filename;
		boolean suc = saveBitmapToSD(filePath, bitmap);
		if (suc) {
			Toast.makeText(context, "图片已成功保存\r\n" + filePath, Toast.LENGTH_SHORT).show();
			Log.e(TAG, "saveImg--->" + filePath);
			scanFile(context, filePath);
		} else {
			Log.e(TAG, "saveImg error--->" + msgId);
		}
	}

	/**
	 * Unlike saveBitmap, this shows no toast and requests no media scan; a caller that wants the
	 * image in the gallery must call scanFile with the returned path.
	 */
	public static String saveBitmapForPath(Context context, Bitmap bitmap) {
		File f = new File(Constants.ICON_PIC_DIR);
		if (!f.exists()) {
			f.mkdirs();
		}

		// 自动生成一个文件名
		String filename = FileUtil.getUniqueName(".jpg", "GuanYu");

		String filePath = f + "/" + filename;
		boolean suc = saveBitmapToSD(filePath, bitmap);
		if (suc) {
			return filePath;
		}
		return null;
	}
	
	public static String saveBitmapForPath(Context context, String msgId, Bitmap bitmap) {
		File f = new File(Constants.ICON_PIC_DIR);
		if (!f.exists()) {
			f.mkdirs();
		}

		// 根据图片id生成文件名
		String filename = FileUtil.getFileName(".jpg", msgId, "GuanYu");

		String filePath = f + "/" + filename;
		boolean suc = saveBitmapToSD(filePath, bitmap);
		if (suc) {
			Log.e(TAG, "saveImg--->" + filePath);
			return filePath;
		} else {
			Log.e(TAG, "saveImg error--->" + msgId);
		}
		return null;
	}

	public static Bitmap stringToBitmap(String string) {
		Bitmap bitmap = null;
		try {
			byte[] bitmapArray;
			bitmapArray = Base64.decode(
					string.substring((string.indexOf(",") + 1)), Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
