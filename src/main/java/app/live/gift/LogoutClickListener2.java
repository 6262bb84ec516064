/*
 * Handles the buttons of the logout confirmation dialog: any click closes the dialog, and the
 * confirm button logs the user out. Logout signs out of IM if a login helper exists, queues
 * request 10007, cancels notifications, and clears stored login and notice data, the cached user
 * and bitmaps. It then shows a tips dialog handed to ToastUtil.showTimedDialog with 1500 and a
 * LogoutDialogCallback, which leads on to the login screen.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.shop.MySettingActivity;
import com.torrizo.shop.live.server.NoticeBroadcast;

public class LogoutClickListener2 implements View.OnClickListener {
	final MySettingActivity activity;

	public LogoutClickListener2(final MySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (MySettingActivity.getLogoutDialog(activity) != null
				&& MySettingActivity.getLogoutDialog(activity).isShowing()) {
			MySettingActivity.getLogoutDialog(activity).dismiss();
		}
		// Only the confirm button acts; any other id just closes the dialog above.
		switch (v.getId()) {
		case R.id.bscd_sure:
			if (activity.loginHelper != null) {
				activity.loginHelper.imLogout();
			}
			PingRequest logauthRequest = (PingRequest) ProtocolRegistry
					.createRequest(10007);
			TaskManager.getInstance().addRequest(logauthRequest);
			NoticeBroadcast.cancelAllNotifications(activity);
			BaseActivity.userPrefs.logout();
			BaseActivity.userPrefs.clearNoticeInfo();
			BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
			MyApplication.userDTO = null;
			MyApplication.clearBitmap();
			// The tips dialog is kept on the activity so the timed helper and the show call below
			// work on the same instance.
			MySettingActivity.setPendingDialog(activity, ToastUtil.createDialog(activity,
					activity.getString(R.string.exist_login_tips)).build());
			ToastUtil.showTimedDialog(MySettingActivity.getPendingDialog(activity), 1500,
					new LogoutDialogCallback(this));
			MySettingActivity.getPendingDialog(activity).show();
			break;
		}
	}
}
