/*
 * Downloads an update package in the background, shows its progress in an ongoing notification,
 * then opens the package installer. onStartCommand builds the notification and an UpdateHandler,
 * posts an initial progress message and starts UpdateDownloadThread on the URL extra. The thread
 * reports back through the static accessors and handler messages: 3 redraws progress from
 * mProgress, 2 finishes and installs the File in msg.obj, 0 shows msg.obj as a toast, and 4
 * cancels. sDownloading is static, so isDownloading reflects any instance.
 */
package com.torrizo.shop.live.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabHomeActivity;

import java.io.File;

import app.live.gift.UpdateDownloadThread;

public class UpdateService extends Service {
	/**
	 * Set true by message 3 and false by messages 2 and 4; message 0 leaves it unchanged.
	 */
	private static boolean sDownloading;
	private File mApkFile = null;
	private boolean mDownloadDone = false;
	private int mProgress = 0;
	private NotificationManager mNotificationManager;
	private Notification mNotification;
	private RemoteViews mRemoteViews;
	/**
	 * One fixed id, so every notify call updates the same notification instead of adding a new
	 * one.
	 */
	private int mNotificationId = 1234;
	private UpdateHandler mHandler;

	// 供下载线程访问
	public static int setProgress(UpdateService service, int progress) {
		service.mProgress = progress;
		return progress;
	}

	public static File getApkFile(UpdateService service) {
		return service.mApkFile;
	}

	public static File setApkFile(UpdateService service, File apkFile) {
		service.mApkFile = apkFile;
		return apkFile;
	}

	public static boolean isDownloadDone(UpdateService service) {
		return service.mDownloadDone;
	}

	public static int getProgress(UpdateService service) {
		return service.mProgress;
	}

	public static UpdateHandler getHandler(UpdateService service) {
		return service.mHandler;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a restart of a sticky service, stops this start and asks the system
		// not to restart it.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotification = new Notification();
		mNotification.icon = R.drawable.icon;
		mNotification.tickerText = this.getString(R.string.app_name) + getString(R.string.update_tips);
		mNotification.when = System.currentTimeMillis();
		mNotification.defaults = Notification.DEFAULT_LIGHTS;
		// Adds the ongoing flag so the notification cannot be swiped away while downloading.
		mNotification.flags = mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
		mRemoteViews = new RemoteViews(getPackageName(), R.layout.softupdate_progress);
		mNotification.contentView = mRemoteViews;
		Intent intent2 = new Intent(this, TabHomeActivity.class);
		PendingIntent.getActivity(this, 0, intent2, 0);
		mNotificationManager.notify(mNotificationId, mNotification);
		// onStartCommand runs on the main thread, so this is the main looper and messages sent
		// from the download thread are handled there, where the notification can be updated.
		mHandler = new UpdateHandler(Looper.myLooper(), this);
		// Message 3 with 0 marks the download as running and draws 0% before the thread starts.
		Message m = mHandler.obtainMessage(3, Integer.valueOf(0));
		mHandler.sendMessage(m);
		// The intent must carry an updateurl extra; spaces around it are trimmed before the
		// download starts.
		String updateurl = intent.getStringExtra("updateurl").trim();
		downloadApk(updateurl);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void downloadApk(String url) {
		new UpdateDownloadThread(this, url).start();
	}

	public static void installApk(File apkfile, Context context) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK lets the installer start from a service or other non-activity
		// context.
		i.setFlags(i.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	public class UpdateHandler extends Handler {
		private Context mContext;

		public UpdateHandler(Looper looper, Context context) {
			super(looper);
			mContext = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg == null) {
				return;
			}

			switch (msg.what) {
			case 0://下载失败
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 2://下载完成
				sDownloading = false;
				String download_finished_title = getString(R.string.load_success);
				mRemoteViews.setTextViewText(R.id.update_title, download_finished_title);
				mRemoteViews.setProgressBar(R.id.update_progress, 100, 100, false);
				mNotification.contentView = mRemoteViews;
				// Replacing the flags drops FLAG_ONGOING_EVENT, so this final notification can be
				// dismissed.
				mNotification.flags = Notification.FLAG_AUTO_CANCEL;
				mNotificationManager.notify(mNotificationId, mNotification);

				// Progress is reset for the next run, and the notification is cancelled right
				// after the update above.
				mProgress = 0;
				mNotificationManager.cancel(mNotificationId);
				installApk((File) msg.obj, mContext);
				stopSelf();
				break;
			case 3:// 下载中，更新下载进度
				sDownloading = true;
				// mProgress is formatted into the resource string and a literal "%" is appended,
				// so 42 shows as the formatted text followed by "%".
				String already_download_title = String.format(getString(R.string.already_download_format), mProgress) + "%";
				mRemoteViews.setTextViewText(R.id.update_title, already_download_title);
				mRemoteViews.setProgressBar(R.id.update_progress, 100, mProgress, false);
				mNotification.contentView = mRemoteViews;
				mNotificationManager.notify(mNotificationId, mNotification);
				break;
			case 4:// 取消下载
				sDownloading = false;
				mNotificationManager.cancel(mNotificationId);
				break;
			default:
				break;
			}
		}
	};

	public static boolean isDownloading() {
		return sDownloading;
	}


}
