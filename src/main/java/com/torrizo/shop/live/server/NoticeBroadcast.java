/*
 * Handles a "NoticeAction" broadcast by copying the notice extras into the "YMSHOPLIVE_INFO"
 * preference store and launching the app's start activity in a new task. When TabBaseActivity is
 * already in a running task, it also stores a link for notice type "4" and posts a TokenBean
 * carrying the notice type on EventDispatcher. isActivityInStack scans running tasks for a class
 * name, and cancelAllNotifications clears the app's notifications.
 */
package com.torrizo.shop.live.server;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import app.live.gift.EventDispatcher;
import app.live.gift.PrefsStore;
import app.live.gift.TokenBean;
import app.live.gift.ValidateUtils;

public class NoticeBroadcast extends BroadcastReceiver {
    private PrefsStore mCacheHelper;
    @Override
    public void onReceive(Context context, Intent intent) {
        //判断通知action
        if (intent.getAction().equals("NoticeAction")) {

            // Created lazily on the first matching broadcast and kept for the life of this
            // receiver instance.
            if(mCacheHelper == null){
                mCacheHelper = new PrefsStore(context, "YMSHOPLIVE_INFO");
            }

            String noticeType = intent.getStringExtra("notice_type");

            // For type "7" none of these fields are written, so values from an earlier notice stay
            // in the store; the type itself is saved below in every case.
            if(!"7".equals(noticeType)) {
                // 获取自定义参数
                long room_id = intent.getLongExtra("room_id", 0);
                // Missing extras default to 0; iuuse is stored as a string, so a missing value
                // becomes "0".
                long room_tar_id = intent.getLongExtra("userId", 0);
                int txcloud_id = intent.getIntExtra("txcloud_id", 0);
                long video_id = intent.getLongExtra("video_id", 0);
                String notice_avatar = intent.getStringExtra("notice_avatar");
                String notice_name = intent.getStringExtra("notice_name");
                long product_id = intent.getLongExtra("product_id", 0);
                long iuuse = intent.getLongExtra("iuuse", 0);


                mCacheHelper.setNoticeRoomId(room_id);
                mCacheHelper.setNoticeTarId(room_tar_id);
                mCacheHelper.setNoticeTxcloudId(txcloud_id);
                mCacheHelper.setNoticeVideoId(video_id);
                mCacheHelper.setNoticeAvatar(notice_avatar);
                mCacheHelper.setNoticeName(notice_name);
                mCacheHelper.setProductId(product_id);
                mCacheHelper.setIuuse(String.valueOf(iuuse));
            }
            mCacheHelper.setNoticeType(noticeType);
            Intent i = new Intent();
            // Explicit component with the launcher category and ACTION_MAIN;
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no activity task
            // to start into.
            ComponentName cn = new ComponentName("com.torrizo.shop.live", "com.torrizo.shop.live.activity.login.StartAppActivity");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setComponent(cn);
            i.setAction(Intent.ACTION_MAIN);
            context.startActivity(i);

            // Checked after startActivity; the event is posted only when the tab activity is
            // already the top or base of a task.
            if(isActivityInStack(context, "com.torrizo.shop.live.activity.base.TabBaseActivity")){

                // The link is tar_link only when link_type is 2 and tar_link is not blank; in
                // every other case an empty string is stored, which overwrites any earlier link.
                if("4".equals(noticeType)){
                    String link = "";
                    int link_type = intent.getIntExtra("link_type", 0);
                    String tar_link = intent.getStringExtra("tar_link");
                    if(link_type == 2&&!ValidateUtils.isAnyBlank(new String[]{tar_link})){
                        link = tar_link;
                        mCacheHelper.setNoticeLink(link);
                    }else{
                        mCacheHelper.setNoticeLink(link);
                    }
                }
                EventDispatcher.getInstance().post(new TokenBean(noticeType));
            }
        }
    }
    /**
     * 判断指定的Activity是否在任务栈中（栈顶或栈底）
     */
    public static boolean isActivityInStack(Context context, String clickActivity) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Reads at most 100 tasks and stops at the first whose top or base class name matches;
        // since Android 5.0 this call returns only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(100);
        Iterator<ActivityManager.RunningTaskInfo> iterator = taskList.iterator();
        boolean isExit = false;
        while (iterator.hasNext()) {
            ActivityManager.RunningTaskInfo taskInfo = iterator.next();
            Log.e("MyReceiver", "info.topActivity:" + taskInfo.topActivity.getClassName());
            Log.e("MyReceiver", "info.baseActivity:" + taskInfo.baseActivity.getClassName());
            if (taskInfo.topActivity.getClassName().equals(clickActivity)
                    || taskInfo.baseActivity.getClassName().equals(clickActivity)) {
                isExit = true;
                Log.i("MyReceiver", taskInfo.topActivity.getPackageName() + " " +
                        "info.baseActivity.getPackageName()="
                        + taskInfo.baseActivity.getPackageName());
                break;
            }
        }
        Log.e("xxxxxx", clickActivity + "是否在Activity堆中：" + isExit);
        return isExit;
    }

    public static void cancelAllNotifications(Context context) {
        // Removes every notification this app has posted, including ongoing ones.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }


}
