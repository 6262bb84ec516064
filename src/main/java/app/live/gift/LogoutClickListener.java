/*
 * Logs the user out from the Me tab. After a 1500 ms click throttle, it logs out of IM and queues
 * a request built from protocol id 10007. It then cancels notifications and clears the stored
 * login, the notice data and the in-memory user. Finally it shows a loading dialog, which
 * LogoutDialogListener follows up after 1500 ms by going to login.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.TabMeActivity;
import com.torrizo.shop.live.server.NoticeBroadcast;

public class LogoutClickListener implements View.OnClickListener {

    final TabMeActivity activity;

    public LogoutClickListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 频繁点击禁止
        if (Throttle.isRateLimited(1500)) return;

        // IM登出
        if (activity.loginHelper != null) {
            activity.loginHelper.imLogout();
        }

        PingRequest request = (PingRequest) ProtocolRegistry.createRequest(10007);
        TaskManager.getInstance().addRequest(request);
        NoticeBroadcast.cancelAllNotifications(activity);
        BaseActivity.userPrefs.logout();
        BaseActivity.userPrefs.clearNoticeInfo();
        BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
        // Local state is cleared right away, without waiting for the queued request to complete.
        MyApplication.userDTO = null;
        MyApplication.clearBitmap();
        ToastUtil.dismissDelayed(ToastUtil.createLoadingDialog(activity,
                activity.getString(R.string.loading_data)).show(), 1500, new LogoutDialogListener(this));
    }
}
