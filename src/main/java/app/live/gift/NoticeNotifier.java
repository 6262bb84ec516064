/*
 * Posts a notification with a custom layout showing the app name, a description and the current
 * time; tapping it sends a broadcast to NoticeBroadcast with the room, anchor, video, avatar and
 * name. downUrlId is both the notification id and the PendingIntent request code, so a repeat call
 * with the same id replaces the shown notice and its extras, while different ids stack.
 */
package app.live.gift;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.server.NoticeBroadcast;

public class NoticeNotifier {
	/**
	 * Both fields are overwritten on every call and hold only the last notification's manager and
	 * builder.
	 */
	private static NotificationManager notificationManager = null;
	private static NotificationCompat.Builder builder = null;

	// 通知提醒
	@SuppressLint("NewApi")
	public static void showNoticeNotification(Context context, String avatar, String nickname, long roomId, long tarId, int txCloudID, long videoId, String description,
			int downUrlId) {

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(context.getApplicationContext());
		builder.setDefaults(16);
		builder.setAutoCancel(true);
		builder.setSmallIcon(R.drawable.icon);// 设置图标，这个必须的设置的

		RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_remotrviews_layout);
		remoteView.setImageViewResource(R.id.remote_icon, R.drawable.icon);

		remoteView.setTextViewText(R.id.remote_title, context.getString(R.string.app_name));
		remoteView.setTextViewText(R.id.remote_content, description);
		// The time shown is the build time, as hour and minute.
		remoteView.setTextViewText(R.id.remote_time, DateUtils.formatHourMinute(System.currentTimeMillis()));

		builder.setContent(remoteView);

		Intent intent = new Intent(context.getApplicationContext(), NoticeBroadcast.class);
		intent.setAction("NoticeAction");
		intent.putExtra("room_id", roomId);
		// NoticeBroadcast reads the anchor as "userId"; a notice of a live room routes as type "3".
		intent.putExtra("userId", tarId);
		intent.putExtra("notice_type", "3");
		intent.putExtra("txcloud_id", txCloudID);
		intent.putExtra("video_id", videoId);
		intent.putExtra("notice_avatar", avatar);
		intent.putExtra("notice_name", nickname);

		// FLAG_UPDATE_CURRENT gives an existing matching PendingIntent this intent's extras
		// instead of keeping the old ones.
		PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), downUrlId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);

		Notification mNotification = builder.build();

		// The same RemoteViews also serves as the expanded view on API 16 and up, and is set as
		// contentView directly on API 10 and below.
		if (Build.VERSION.SDK_INT >= 16) {
			mNotification.bigContentView = remoteView;
		}
		if (Build.VERSION.SDK_INT <= 10) {
			mNotification.contentView = remoteView;
		}
		notificationManager.notify(downUrlId, mNotification);
	}

}
