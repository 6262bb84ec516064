/*
 * Runs PushTwoKeepAliveTask every second on a Timer for as long as the service stays started,
 * replacing any earlier timer on each start command. isServiceRunning checks by class name whether
 * a service is in the running list.
 */
package com.torrizo.shop.live.server;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.live.gift.PushTwoKeepAliveTask;

public class PushServiceTwo extends Service {
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling the old timer keeps repeated start commands from stacking tasks; a cancelled
        // Timer cannot be reused.
        if (mTimer != null) {
            mTimer.cancel();//将原任务从队列中移除
            mTimer = null;
        }
        mTimer = new Timer();//重新申请一个Timer
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimerTask = new PushTwoKeepAliveTask(this);
        mTimer.schedule(mTimerTask, 0, 1000);//每1秒启动一次。



        // After the process is killed, the system restarts the service and delivers the last
        // intent again.
        return START_REDELIVER_INTENT;//保证service进程被删除之后优先重启
    }

    //利用此方法判断该service是否开启
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list; since Android 8.0 this call returns only the
        // caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            // Exact match on the fully qualified class name, so a short name never matches.
            if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
