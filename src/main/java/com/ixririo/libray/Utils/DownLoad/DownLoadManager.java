/*
 * Downloads one file per start request into the cache directory, shows its progress in a custom
 * notification, then opens the package installer for it. onStartCommand reads the URL, name and
 * icon extras and starts a FileDownload thread. That thread copies them into the shared fields and
 * calls downLoadFile. The download loop posts progress, success and failure messages through
 * sendMsg to the handler built in onCreate. The handler updates the notification, shows toasts and
 * calls installApk.
 */
package com.ixririo.libray.Utils.DownLoad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixririo.libray.R;
import com.ixririo.outsource.shopping.entity.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadManager extends Service {
	private Notification notification;
	private NotificationManager notificationMrg;
	private Handler handler;
	private String appDownLoadUrl, appName;
	private int app_icon, flags = 0x00000000;
	private Holder holder;

	@Override
	public void onCreate() {
		super.onCreate();
		// The handler is created on the thread running onCreate, so notification, toast and
		// install work run there while the download runs on a worker thread; message code 1 means
		// progress, 2 success and -1 failure.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				Holder data = (Holder) msg.obj;
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					case 1:
						// At 99% or more the notification is cancelled instead of redrawn, so a
						// final 100% message removes it.
						if (data.count >= 99) {
							notificationMrg.cancel(data.flag);
						} else {
							Notification notify = data.notify;
							displayNotificationMessage(notify, data.count,
									data.flag, data.url);
						}
						break;
					case -1:
						Toast.makeText(getApplicationContext(), "下载失败",
								Toast.LENGTH_SHORT).show();
						break;
					case 2:
						Toast.makeText(getApplicationContext(), "下载成功",
								Toast.LENGTH_SHORT).show();
						installApk(data.file);
						break;
					}
				}
				super.handleMessage(msg);
			};
		};
		notificationMrg = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart can deliver a null intent, which carries nothing to download.
		if (intent == null) {
			return START_STICKY;
		}
		FileDownload fileDownload = new FileDownload();
		fileDownload.url = intent.getStringExtra(DownLoadUtils.appUrl);
		fileDownload.name = intent.getStringExtra(DownLoadUtils.appName);
		// -1 marks a missing icon; downLoadFile then leaves the image view unset.
		fileDownload.icon = intent.getIntExtra(DownLoadUtils.appIcon, -1);
		fileDownload.start();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void downLoadFile() {
		Intent notificationIntent = new Intent(this.getApplicationContext(),
				this.getClass());
		notificationIntent
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(
				this.getApplicationContext(), 0, notificationIntent, 0);

		// 使用这一个构造函数
		Notification notification = new Notification(app_icon, appName,
				System.currentTimeMillis());
		// The ongoing flag keeps the notification from being swiped away until the handler cancels
		// it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// 这是自定义notification的view的实例
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_version);
		if (app_icon != -1) {
			contentView.setImageViewResource(R.id.iv_apk, app_icon);
		}
		contentView.setTextViewText(R.id.n_title, "下载:" + appName);
		contentView.setTextViewText(R.id.n_text, "当前进度：0%");
		// 设置初始的进度
		contentView.setProgressBar(R.id.n_progress, 100, 0, false);
		// 将这个contentView传递给notification
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		HttpURLConnection urlConnection = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			URL url = new URL(appDownLoadUrl);
			urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setDoOutput(false);
			// 设置超时时间
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			urlConnection.setRequestProperty("Charset", "UTF-8");
			urlConnection.setRequestProperty("Accept-Encoding", "identity");
			// 开始链接网络
			urlConnection.connect();
			double progress = 0d;
			double tag = 0d;
			// 取得文件大小
			double len = urlConnection.getContentLength();
			inputStream = urlConnection.getInputStream();
			File cacheFile = StorageUtils.getCacheDirectory(this);
			File apkFile = new File(cacheFile, appName);
			fileOutputStream = new FileOutputStream(apkFile);

			byte[] bypes = new byte[1024];
			float count = 0;
			int line = 0;
			while ((line = inputStream.read(bypes)) != -1) {
				fileOutputStream.write(bypes, 0, line);
				count += line;
				progress = count / len;
				// 每增加1%通知一次界面
				if (progress >= tag) {
					tag += 0.01;
					int p = (int) (count * 100 / len);
					sendMsg(1, p, appDownLoadUrl, notification, flags, null);
				}
			}
			sendMsg(2, 0, appDownLoadUrl, notification, 0, apkFile);
			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			// Any exception, from connecting, reading or writing, posts code -1 so the handler
			// shows the failure toast.
			sendMsg(-1, 0, appDownLoadUrl, notification, 0, null);
		} finally {
			// Each resource is closed in its own try so that an error on one still lets the others
			// close. Closing an already closed FileOutputStream has no effect.
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException ignored) {
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException ignored) {
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

	}

	class FileDownload extends Thread {
		String url, name;
		int icon;

		public void run() {
			// Locking on the service runs downloads one after another, because every download
			// writes the same appDownLoadUrl, appName and app_icon fields.
			synchronized (DownLoadManager.this) {
				appDownLoadUrl = url;
				appName = name;
				app_icon = icon;
				// 下载文件
				downLoadFile();
			}
		}

	}

	private Notification displayNotificationMessage(Notification notif,
			int count, int id, String url) {
		// Reuses the RemoteViews built in downLoadFile, and notifying with the same id replaces
		// the shown notification.
		RemoteViews cView = notif.contentView;
		cView.setTextViewText(R.id.n_text, "当前进度：" + count + "% ");
		cView.setProgressBar(R.id.n_progress, 100, count, false);
		notif.contentView = cView;
		notificationMrg.notify(id, notif);
		return notif;
	}

	private void sendMsg(int i, int c, String url, Notification notification,
			int id, File file) {
		Message m = new Message();
		m.what = i;
		// The holder field is replaced on each call, but every message keeps its own Holder
		// through m.obj.
		holder = new Holder();
		holder.flag = id;
		holder.count = c;
		holder.url = url;
		holder.notify = notification;
		holder.file = file;
		m.obj = holder;
		handler.sendMessage(m);
	}

	/**
	 * Carries one message's data from the download thread to the handler.
	 */
	public class Holder {
		String url;
		Notification notify;
		int count;
		int flag;
		File file;
	}

	public void installApk(File file) {
		// Does nothing if the downloaded file is missing.
		if (file.exists()) {
			Log.i("test", file.getName() + "  " + file.getAbsolutePath() + " "
					+ file.length());
			// Mode 644 lets other processes read the file from this app's cache directory.
			PathUtil.chmod("644", file.getPath());
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			startActivity(intent);
			// Ends this app's own process right after launching the installer activity.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
