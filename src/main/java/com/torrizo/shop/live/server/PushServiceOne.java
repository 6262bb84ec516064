/*
 * Runs a heartbeat as a started service: each start command replaces the Timer with one that runs
 * PushOneKeepAliveTask at once and then every 30 seconds. sendHeartbeat posts the stored last user
 * id and a seconds timestamp to HttpUtil.pushUrl as a signed request, with PushResponseCallback
 * handling the reply. The static accessors take the service as an argument and expose its private
 * state and sendHeartbeat to the task and the callback, which both hold this service.
 */
package com.torrizo.shop.live.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.live.gift.PrefsStore;
import app.live.gift.PushOneKeepAliveTask;
import app.live.gift.PushResponseCallback;
import app.live.gift.ValidateUtils;

public class PushServiceOne extends Service {

    /**
     * Not used by the schedule call below, which has fixed values, so changing these fields does
     * not change the timer.
     */
    private int mDelayMillis = 1000;
    private int mPeriodMillis = 1000 * 2;
    private Timer mTimer;
    private TimerTask mTimerTask;


    private PrefsStore mCacheHelper;

    // 供定时任务及请求回调访问
    public static void triggerHeartbeat(PushServiceOne service) {
        service.sendHeartbeat();
    }

    public static PrefsStore getCacheHelper(PushServiceOne service) {
        return service.mCacheHelper;
    }

    public static int getPeriodMillis(PushServiceOne service) {
        return service.mPeriodMillis;
    }

    /**
     * Post-increment: it returns the old value, so a period of 2000 is returned and the field
     * becomes 2001.
     */
    public static int incrementPeriodMillis(PushServiceOne service) {
        return service.mPeriodMillis++;
    }

    public static int getDelayMillis(PushServiceOne service) {
        return service.mDelayMillis;
    }

    public static int incrementDelayMillis(PushServiceOne service) {
        return service.mDelayMillis++;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        mCacheHelper = new PrefsStore(this, "YMSHOPLIVE_INFO");
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling first keeps repeated start commands from stacking timers, and a cancelled
        // Timer cannot be scheduled again, so a new one is created.
        if (mTimer != null) {
            mTimer.cancel();//将原任务从队列中移除
            mTimer = null;
        }
        mTimer = new Timer();//重新申请一个Timer
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimerTask = new PushOneKeepAliveTask(this);
        mTimer.schedule(mTimerTask, 0, 1000 * 30);//每30秒启动一次。


        return super.onStartCommand(intent, START_STICKY, startId);
    }

    private void sendHeartbeat() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        //获取登录用户信息
        if (mCacheHelper == null) {
            mCacheHelper = new PrefsStore(this, "YMSHOPLIVE_INFO");
        }
        if (mCacheHelper != null) {
            // Unix time in whole seconds as a string, for example 1234567 ms becomes "1234".
            String time = System.currentTimeMillis() / 1000 + "";
            String user_id = mCacheHelper.getLastUserId() + "";
            // A blank id or an id of "1" sends nothing, so no heartbeat goes out without a usable
            // user.
            if (!ValidateUtils.isAnyBlank(new String[]{user_id}) && !user_id.equals("1")) {
                params.put("user_id", user_id);
                params.put("timestamp", time);
                // LinkedHashMap keeps insertion order, user_id then timestamp, for the signed
                // request.
                HttpUtil.postSignedRequest("tag",HttpUtil.pushUrl, params, new PushResponseCallback(this));
            }
        }

    }
}
