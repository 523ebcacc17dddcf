/*
 * Fetches a list of images over HTTP, in order, on one new background thread. Each image is
 * written into a folder that is created when needed. When the loop ends, a single outcome is
 * reported on the main looper. A failed image does not stop the loop: later images are still
 * tried, and only the final report turns into onFailed.
 */
package com.ixririo.outsource.shopping.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixririo.outsource.shopping.entity.DownImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads images on a background thread into dir, each as FileUtil.getFileName(fileId)
 * (GuanYu_id.jpg, the name AdvertActivity reads). The listener hears on the main thread:
 * onFinish if all arrived, otherwise onFailed.
 */
public class DownloadService {
    private String dir;
    private List<DownImage> downImages;
    private DownloadStateListener listener;
    /**
     * Bound to the main looper, so the listener's callbacks run on the UI thread no matter which
     * thread calls startDownload.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface DownloadStateListener {
        void onFinish();

        void onFailed();
    }

    public DownloadService(String dir, List<DownImage> downImages, DownloadStateListener listener) {
        this.dir = dir;
        this.downImages = downImages;
        this.listener = listener;
    }

    public void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as true and can only turn false. For example, one failure among five
                // images still yields onFailed, and an empty list yields onFinish.
                boolean ok = true;
                for (DownImage downImage : downImages) {
                    try {
                        download(downImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ok = false;
                    }
                }
                // Copied into a final local because the anonymous Runnable below can capture only
                // final variables.
                final boolean finished = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finished) {
                            listener.onFinish();
                        } else {
                            listener.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    private void download(DownImage downImage) throws IOException {
        File folder = new File(dir);
        // mkdirs runs only when the folder is missing. If it then returns false, an IOException
        // fails this image and the loop moves on to the next one.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file with the same name is overwritten, since FileOutputStream truncates it
        // when it opens.
        File file = new File(folder, FileUtil.getFileName(String.valueOf(downImage.getFileId())));
        HttpURLConnection conn = (HttpURLConnection) new URL(downImage.getUrl()).openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        try {
            // Any final status other than 200 counts as a failure, and the outer finally still
            // disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + downImage.getUrl());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // Removes the partial file so a cut-off image is not left under the expected name.
                // The finally block closes the streams after this.
                file.delete();
                throw e;
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
