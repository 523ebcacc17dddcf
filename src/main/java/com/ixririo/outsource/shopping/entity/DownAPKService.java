/*
 * Android service that downloads the "url" extra on a new thread into gift.apk under the app's
 * external files directory, showing progress in an ongoing notification. The worker thread never
 * touches the UI. Instead, loadAPKFile posts Holder messages through sendMsg to handler, which
 * redraws or cancels the notification (what 1), toasts and launches the installer (what 2), or
 * toasts a failure (what -1). loadAPKFile is synchronized, so a second request waits for the first
 * download. url and apkName are fields overwritten by each request.
 */
package com.ixririo.outsource.shopping.entity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ixririo.outsource.shopping.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownAPKService extends Service {
	/**
	 * Incremented once per start request, so request n uses notification id n, starting at 1.
	 */
	int flag = 0;
    private NotificationManager notificationMrg; // 状态栏消息通知的管理
    private String url;
    private String apkName;
	public void onCreate() {
		super.onCreate();
		notificationMrg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	
	/**
	 * A null intent, which Android passes when it restarts a sticky service, starts no download.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_STICKY;
		}
		 url = intent.getStringExtra("url");
		 apkName = intent.getStringExtra("apkName");
		final String loadUrl = url;
		final int loadFlag = ++flag;
		new Thread(new Runnable() {
			public void run() {
				loadAPKFile(loadUrl,loadFlag);
			}
		}).start();
		
		return START_STICKY;
	}

	

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Holder data = (Holder) msg.obj;
			if(!Thread.currentThread().isInterrupted()){
				switch (msg.what) {
				case 1://更新notification
					// A load of 99 or 100 cancels notification flag instead of redrawing it. A
					// load of 42, for example, sets the bar to 42 of 100.
					if(data.count >= 99){
						notificationMrg.cancel(data.flag);
					}else{
						Notification notification = data.notify;
						displayNotificationMessage(notification, data.count, data.flag, data.url);
					}
					break;
				case 2://下载完成，安装版本
					Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
					installApk(data.file);
					break;
				case -1:
					Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	public class Holder{
		int count;
		File file;
		int flag ;
		String url;
		Notification notify ;
	}
	private Holder holder;
	/**
	 * Any exception from the request or the writes ends in a what -1 message. The finally blocks
	 * close both streams and ignore close errors.
	 */
	public synchronized void loadAPKFile(String url,int flag){
		Intent notificationIntent = new Intent(getApplicationContext(),
				getClass());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		Notification notification = new Notification(R.mipmap.ic_launcher, apkName,
				System.currentTimeMillis());// 创建一个notification
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(
				getPackageName(),
				R.layout.notification_version);// 设置notification显示的消息内容
		contentView.setTextViewText(R.id.n_title, "下载:" + apkName);
		contentView.setTextViewText(R.id.n_text, "当前进度：0%");
		contentView.setProgressBar(R.id.n_progress, 100, 0, false);
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		InputStream is = null;
		FileOutputStream fileOutputStream = null;
		try {
			HttpEntity entity = client.execute(get).getEntity();
			// getContentLength gives -1 when the server sends no length. In that case count /
			// length stays negative, so no progress messages go out.
			double length = entity.getContentLength();
			is = entity.getContent();
			File file = null;
			double m = 0;
			if(is!=null){
			file = new File(getExternalFilesDir(null), "gift.apk");
			}
			fileOutputStream = new FileOutputStream(file);
			
			byte[] buf = new byte[1024];
			int ch;
			float count = 0;
			while ((ch = is.read(buf)) != -1) {
				fileOutputStream.write(buf, 0, ch);
				count += ch;
				// Example with length 204800 and full 1024-byte reads: the first read gives a
				// ratio of 0.005, which passes m = 0 and sends load 0. Then m becomes 0.01, so the
				// second read, at ratio 0.01, sends load 1. The check passes at most once per
				// read.
				if (count / length >= m) {
					m+=0.01;
					int load = (int) (100.0F * count / length);
					sendMsg(1, load, url, notification, flag, null);
				}
			}
			Uri.fromFile(file);
			sendMsg(2, 0, url, notification, 0, file);
			fileOutputStream.flush();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			sendMsg(-1, 0, url, notification, 0, null);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private Notification displayNotificationMessage(Notification notification,
			int count,int flag,String url) {
		RemoteViews cView = notification.contentView;
		cView.setTextViewText(R.id.n_text, "当前进度：" + count + "% ");
		cView.setProgressBar(R.id.n_progress, 100, count, false);
		notification.contentView = cView;
		notificationMrg.notify(flag, notification);
		return notification;
	}
	
	/**
	 * Each Message keeps its own new Holder in obj, so replacing the holder field does not alter
	 * messages already queued.
	 */
	private void sendMsg(int what,int c,String url,Notification notification,int flag,File file){
		Message msg = new Message();
		msg.what = what;
		holder = new Holder();
		holder.flag = flag;
		holder.count = c;
		holder.url = url;
		holder.notify = notification;
		holder.file = file;
		
		msg.obj = holder;
		handler.sendMessage(msg);
	}
	
	/**
	 * Does nothing if the file is absent. Otherwise it passes "644" and the path to
	 * PathUtil.chmod, opens the file with a package-archive VIEW intent, then kills this app's
	 * process. NEW_TASK is needed because a Service, not an Activity, starts it.
	 */
	public void installApk(File file) {
        if (file.exists()) {
            Log.i("test",file.getName()+"  "+file.getAbsolutePath()+" "+file.length());
            PathUtil.chmod("644", file.getPath());
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
	
}
