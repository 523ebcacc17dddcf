/*
 * Builds image file names for the picture directories and shrinks large photos. getUniqueName
 * starts from a random number and counts up until the name is free in both the icon picture and
 * thumbnail directories. Both getFileName overloads return a fixed name built from an id, whether
 * or not that file already exists. dealPicSizePath handles files over 200 KB: it decodes them with
 * a sample size aimed at 1280x720 and reads the EXIF rotation. When there is no rotation, it
 * re-encodes the image at JPEG quality 90 into a new UUID-named file and returns that path;
 * otherwise it returns the original path.
 */
package com.ixririo.outsource.shopping.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.config.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.UUID;

/**
 * 文件操作帮助类
 */
public class FileUtil {

	/**
	 * 获取不重名的文件名
	 * 
	 * @param type
	 *            文件后缀，例如.jpg，.csv
	 * @param tempName
	 *            文件名,例如 TT_10000_
	 * @return 返回例如：T_1234xxx.jpg
	 */
	public static String getUniqueName(String type, String tempName) {
		// r is in the range 0 to 9,999,999; for example, with tempName "T", type ".jpg" and r 41,
		// it tries "T_41.jpg" first, then "T_42.jpg" if that name is taken in either directory.
		int r = new Random().nextInt(1000000 * 10);

		StringBuilder sb = new StringBuilder();
		sb.append(tempName).append("_").append(r).append(type);
		while (true) {
			File file1 = new File(Constants.ICON_PIC_DIR + "/" + sb.toString());
			File file2 = new File(Constants.ICON_THUMB_DIR + "/"
					+ sb.toString());
			if (file1.exists() == false && file2.exists() == false) {
				return sb.toString();
			}
			r++;
			sb = new StringBuilder();
			sb.append(tempName).append("_").append(r).append(type);
		}
	}
	
	/**
	 * 根据id获取文件名
	 * 
	 * @param type
	 *            文件后缀，例如.jpg，.csv
	 * @param msgId
	 *            文件id
	 * @param tempName
	 *            文件名前缀
	 * @return 返回例如：tempName_msgId.jpg
	 */
	public static String getFileName(String type, String msgId, String tempName) {
		StringBuilder sb = new StringBuilder();
		sb.append(tempName).append("_").append(msgId).append(type);
		File file1 = new File(Constants.ICON_PIC_DIR + "/" + sb.toString());
		// Both branches return the same name; the existence check does not change the result.
		if (file1.exists() == false) {
			return sb.toString();
		}
		// 名字只取决于id，已存在的文件会被覆盖
		return sb.toString();
	}

	/**
	 * 根据id获取文件名
	 * 
	 * @param msgId
	 *            文件id
	 * @return 返回例如：GuanYu_msgId.jpg
	 */
	public static String getFileName(String msgId) {
		StringBuilder sb = new StringBuilder();
		sb.append("GuanYu").append("_").append(msgId).append(".jpg");
		File file1 = new File(Constants.ICON_PIC_DIR + "/" + sb.toString());
		if (file1.exists()) {

		}
		return sb.toString();
	}

	/**
	 * 文件大于200KB的图片按1280x720采样压缩，未旋转的图片另存后返回新路径
	 * 
	 * @param filePath
	 * @return
	 */
	public static String dealPicSizePath(String filePath) {
		File pictureFile0 = new File(filePath);
		Logger.d("---> Tag File filePath: " + filePath);
		Logger.d("---> Tag File size: " + pictureFile0.length());
		// Smaller files skip all processing; for example, a 150 KB file's path is returned
		// unchanged.
		if (pictureFile0.length() > 200 * 1024) {

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels.
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, bitmapOptions);
			int rawHeight = bitmapOptions.outHeight;
			int rawWidth = bitmapOptions.outWidth;
			final int reqHeight = 1280;
			final int reqWidth = 720;
			int inSampleSize = 1;
			if (rawHeight > reqHeight || rawWidth > reqWidth) {
				int heightRatio = Math.round((float) rawHeight
						/ (float) reqHeight);
				int widthRatio = Math.round((float) rawWidth
						/ (float) reqWidth);
				// The larger rounded ratio wins; for a 3000x4000 image, heightRatio is
				// round(3.125)=3 and widthRatio is round(4.17)=4, so a sample size of 4 decodes
				// about 750x1000. Rounding means a 1300-pixel height alone gives 1.
				inSampleSize = heightRatio > widthRatio ? heightRatio
						: widthRatio;
			}
			bitmapOptions.inSampleSize = inSampleSize;
			// This must be reset, or the second decode would again return no pixels.
			bitmapOptions.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);

			// Only the 90, 180 and 270 orientations set a degree; normal, flipped or unreadable
			// EXIF data all leave it at 0.
			int degree = 0;
			try {
				File file = new File(filePath);
				ExifInterface exifInterface = new ExifInterface(
						file.getAbsolutePath());
				int orientation = exifInterface.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Rotated images skip this block, so the sampled bitmap is dropped and the original
			// path is returned.
			if (0 == degree) {
				// 获取这个图片的宽和高
				float width = bitmap.getWidth();
				float height = bitmap.getHeight();
				// 创建操作图片用的矩阵对象
				Matrix matrix = new Matrix();
				// An identity matrix over the full bounds yields the same pixels without rotation
				// or scaling.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0,
						(int) width, (int) height, matrix, true);
				final File dealFile = new File(Constants.ICON_AFTER_SALE_DEAL_DIR);
				if (!dealFile.exists())
					dealFile.mkdirs();
				// The random UUID name means each call writes a new file in the after-sale
				// directory.
				File file = new File(dealFile, UUID.randomUUID() + ".jpg");
				FileOutputStream fo;
				try {
					fo = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fo);
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The path is replaced only when the output file has content; if writing failed,
				// the original path is returned.
				if (file.length() > 0) {
					Logger.d("---> Tag File size：" + file.length()
							+ " | filePath：" + file.getAbsolutePath());
					filePath = file.getAbsolutePath();
				}
			}
		}
		return filePath;
	}
}
