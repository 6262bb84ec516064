/*
 * Push message handler for the application. Custom messages are not displayed; each one is handed
 * to a DismissTrackTask on the main looper. For notifications, getClickPendingIntent reads the
 * type and an embedded JSON payload from the extras and packs that type's fields into a broadcast
 * to NoticeBroadcast. getNotification builds the visible notification from a custom RemoteViews
 * layout with title, text and the current time.
 */
package app.live.gift;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.server.NoticeBroadcast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler extends UmengMessageHandler {
    final MyApplication application;

    public PushMessageHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        // Posting through a Handler on the main looper makes DismissTrackTask run on the main
        // thread, whatever thread delivered the message.
        new Handler(application.getMainLooper()).post(new DismissTrackTask(this, message));
    }

    @Override
    public PendingIntent getClickPendingIntent(Context context, UMessage message) {

        // Each field starts at a default of 0 or empty and keeps it unless the type-specific
        // parsing below sets it, so the broadcast always carries all eleven extras.
        long room_id = 0;
        int txcloud_id = 0;
        long video_id = 0;
        String notice_avatar = "";
        String notice_name = "";
        String notice_type = "";
        long asset_id = 0;
        long iu_use = 0;
        int link_type = 0;
        String tar_link = "";

        String jsonStr = "";
        if (message.extra != null) {
            for (Map.Entry<String, String> entry : message.extra.entrySet()) {
                String key = entry.getKey();
                if ("type".equals(key)) {
                    notice_type = entry.getValue();
                }

                // Only the jsonStr entry's value is kept; every other key leaves the previous
                // value in place.
                jsonStr = "jsonStr".equals(key) ? entry.getValue() : jsonStr;
            }
        }
        if (!ValidateUtils.isAnyBlank(notice_type)) {
            if (notice_type.equals("1")) {
                if (!ValidateUtils.isAnyBlank(jsonStr)) {
                    try {
                        // The payload is nested: the extras' jsonStr value is a JSON object whose
                        // own jsonStr field holds a second JSON string, and the fields are read
                        // from that inner object.
                        JSONObject item = new JSONObject(jsonStr);
                        String str = item.getString("jsonStr");
                        if (!ValidateUtils.isAnyBlank(str)) {
                            JSONObject jsonObject = new JSONObject(str);
                            // getLong throws when a key is missing, so a payload without iuuse
                            // keeps the product id it already read and leaves iu_use at 0.
                            asset_id = jsonObject.getLong("product_id");
                            iu_use = jsonObject.getLong("iuuse");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (notice_type.equals("3")) {
                if (!ValidateUtils.isAnyBlank(jsonStr)) {
                    try {
                        JSONObject item = new JSONObject(jsonStr);
                        String str = item.getString("jsonStr");
                        if (!ValidateUtils.isAnyBlank(str)) {
                            JSONObject jsonObject = new JSONObject(str);
                            // The payload's userId goes into room_id and its room_id into
                            // video_id. A missing key stops reading at that point and keeps fields
                            // already set; for example, a missing name leaves name, avatar and
                            // product id at their defaults.
                            room_id = jsonObject.getLong("userId");
                            video_id = jsonObject.getLong("room_id");
                            txcloud_id = jsonObject.getInt("txcloud_id");
                            notice_name = jsonObject.getString("name");
                            notice_avatar = jsonObject.getString("avatar");
                            asset_id = jsonObject.getLong("product_id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (notice_type.equals("4")) {
                if (!ValidateUtils.isAnyBlank(jsonStr)) {
                    try {
                        JSONObject item = new JSONObject(jsonStr);
                        String str = item.getString("jsonStr");
                        if (!ValidateUtils.isAnyBlank(str)) {
                            JSONObject jsonObject = new JSONObject(str);
                            // Type 4 carries only link data; any other type, or a blank type,
                            // sends default values.
                            link_type = jsonObject.getInt("link_type");
                            tar_link = jsonObject.getString("tar_link");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The tap is delivered as a broadcast to NoticeBroadcast with action NoticeAction, not as
        // a direct activity launch.
        Intent buttonIntent = new Intent(context.getApplicationContext(), NoticeBroadcast.class);
        buttonIntent.setAction("NoticeAction");
        buttonIntent.putExtra("room_id", room_id);
        // room_id is sent under both room_id and userId, so those two extras always match.
        buttonIntent.putExtra("userId", room_id);
        buttonIntent.putExtra("video_id", video_id);
        buttonIntent.putExtra("txcloud_id", txcloud_id);
        buttonIntent.putExtra("notice_avatar", notice_avatar);
        buttonIntent.putExtra("notice_name", notice_name);
        buttonIntent.putExtra("notice_type", notice_type);
        buttonIntent.putExtra("product_id", asset_id);
        buttonIntent.putExtra("iuuse", iu_use);
        buttonIntent.putExtra("link_type", link_type);
        buttonIntent.putExtra("tar_link", tar_link);
        // The request code is the current time truncated to int, so each notification gets its own
        // PendingIntent; with one shared code, FLAG_UPDATE_CURRENT would overwrite the extras of
        // earlier notifications.
        PendingIntent intent = PendingIntent.getBroadcast(context.getApplicationContext(), (int) System.currentTimeMillis(), buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return intent;
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // One custom layout holds the icon, title, text and time of the notification.
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_remotrviews_layout);
        mRemoteViews.setImageViewResource(R.id.remote_icon, getSmallIconId(context, uMessage));

        mRemoteViews.setTextViewText(R.id.remote_title, uMessage.title);
        mRemoteViews.setTextViewText(R.id.remote_content, uMessage.text);

        // The time shown is when the notification is built, formatted by
        // DateUtils.formatHourMinute, not when the message was sent.
        String dateString = DateUtils.formatHourMinute(System.currentTimeMillis());
        mRemoteViews.setTextViewText(R.id.remote_time, dateString);

        // setAutoCancel removes the notification once it is tapped, and DEFAULT_ALL adds the
        // default sound, vibration and lights.
        Notification mNotification = builder.setContent(mRemoteViews)
                .setSmallIcon(getSmallIconId(context, uMessage))
                .setTicker(uMessage.ticker).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();

        // On API 16 and up the same views also serve as the expanded layout; on API 10 and below
        // contentView is assigned directly as well as through the builder.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            mNotification.bigContentView = mRemoteViews;
        }
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            mNotification.contentView = mRemoteViews;
        }

        return mNotification;
    }
}
