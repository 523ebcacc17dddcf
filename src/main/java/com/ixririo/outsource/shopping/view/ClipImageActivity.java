/*
 * Runs a one-screen crop. A caller builds ClipOptions and calls startForResult, and the options
 * travel in the intent extras. onCreate decodes a downscaled copy of the input, shows it, and
 * waits for a button. On OK the static steps run in order: clip cuts the centre, save writes the
 * file, and the same options go back as the result extras. If decode or save fails, the result is
 * RESULT_CANCELED.
 */
package com.ixririo.outsource.shopping.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixririo.outsource.shopping.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen: shows the input image and, on OK, writes its largest centred part with the
 * aspectX:aspectY ratio as a JPEG to the output path. The result intent carries the options, so
 * ClipOptions.createFromBundle(data).getOutputPath() gives the file. Cancel, or an input that
 * cannot be read, returns RESULT_CANCELED.
 */
public class ClipImageActivity extends Activity {

	/**
	 * Set in onCreate from the start intent and used again by the OK handler.
	 */
	private ClipOptions options;
	/**
	 * The downscaled copy that is shown on screen. Cropping works on this copy, so the output size
	 * is limited by the decode step, not by the original file.
	 */
	private Bitmap bitmap;

	public static ClipOptions prepare() {
		return new ClipOptions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip_image);
		options = ClipOptions.createFromBundle(getIntent());
		// A missing extra, a null path or an unreadable file all give null here.
		bitmap = decode(options.inputPath);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		((ImageView) findViewById(R.id.iv_clip_image)).setImageBitmap(bitmap);
		findViewById(R.id.btn_clip_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.btn_clip_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (save(clip(bitmap, options.aspectX, options.aspectY), options.outputPath)) {
					setResult(RESULT_OK, new Intent().putExtras(options.toBundle()));
				} else {
					setResult(RESULT_CANCELED);
				}
				finish();
			}
		});
	}

	/**
	 * Decodes the file scaled down by powers of two to at most about 1024 pixels a side.
	 */
	private static Bitmap decode(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles the sample size while half the current size still has a side of 1024 or more.
		// For 4000x3000, 4000/2 is at least 1024, so the sample becomes 2; 4000/4 is 1000, which
		// stops the loop. The image then decodes at 2000x1500, and each decoded side ends under
		// 2048. If the bounds pass could not read the file, the sizes are -1, the loop does not
		// run, and the next decode returns null.
		while (opts.outWidth / (sample * 2) >= 1024 || opts.outHeight / (sample * 2) >= 1024) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	private static Bitmap clip(Bitmap source, int aspectX, int aspectY) {
		// A zero or negative ratio falls back to a square crop.
		if (aspectX <= 0 || aspectY <= 0) {
			aspectX = 1;
			aspectY = 1;
		}
		int width = source.getWidth();
		// Takes the full width first and derives the height from it. If that height is taller than
		// the image, it takes the full height and derives the width instead. For example,
		// 2000x1500 at 1:1 gives a height of 2000, which is more than 1500, so the crop is
		// 1500x1500, starting 250 pixels from the left.
		int height = width * aspectY / aspectX;
		if (height > source.getHeight()) {
			height = source.getHeight();
			width = height * aspectX / aspectY;
		}
		// Integer division can round a side down to 0, which createBitmap rejects, so each side is
		// kept at 1 or more.
		width = Math.max(width, 1);
		height = Math.max(height, 1);
		return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
	}

	private static boolean save(Bitmap bitmap, String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		// Creates any missing folders; a path with no parent folder skips this step.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// JPEG quality 90 out of 100. compress returns false when encoding fails, and the
			// click handler turns that into RESULT_CANCELED.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// The stream is closed in finally, so the file handle is also released after a failed
			// compress.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Crop request, built with prepare() and started with startForResult.
	 */
	public static class ClipOptions {
		/**
		 * Defaults to 1:1 when the caller sets no ratio.
		 */
		private int aspectX = 1;
		private int aspectY = 1;
		private String inputPath;
		private String outputPath;

		public ClipOptions aspectX(int aspectX) {
			this.aspectX = aspectX;
			return this;
		}

		public ClipOptions aspectY(int aspectY) {
			this.aspectY = aspectY;
			return this;
		}

		public ClipOptions inputPath(String inputPath) {
			this.inputPath = inputPath;
			return this;
		}

		public ClipOptions outputPath(String outputPath) {
			this.outputPath = outputPath;
			return this;
		}

		public String getOutputPath() {
			return outputPath;
		}

		public void startForResult(Activity activity, int requestCode) {
			Intent intent = new Intent(activity, ClipImageActivity.class);
			intent.putExtras(toBundle());
			activity.startActivityForResult(intent, requestCode);
		}

		/**
		 * The same keys are read back in createFromBundle, so renaming a key means changing it in
		 * both places.
		 */
		Bundle toBundle() {
			Bundle bundle = new Bundle();
			bundle.putInt("aspectX", aspectX);
			bundle.putInt("aspectY", aspectY);
			bundle.putString("inputPath", inputPath);
			bundle.putString("outputPath", outputPath);
			return bundle;
		}

		/**
		 * Reads the options from the extras of a start or result intent.
		 */
		public static ClipOptions createFromBundle(Intent intent) {
			ClipOptions options = new ClipOptions();
			// With no intent or no extras the defaults stay: a 1:1 ratio and null paths, which
			// makes onCreate cancel.
			Bundle bundle = intent == null ? null : intent.getExtras();
			if (bundle != null) {
				options.aspectX = bundle.getInt("aspectX", 1);
				options.aspectY = bundle.getInt("aspectY", 1);
				options.inputPath = bundle.getString("inputPath");
				options.outputPath = bundle.getString("outputPath");
			}
			return options;
		}
	}
}
