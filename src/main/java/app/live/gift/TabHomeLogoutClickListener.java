/*
 * Handles a click that closes the home message dialog. When the kick reason is 2, it also logs out
 * of IM, cancels notifications, and clears the stored login and notice data, the cached user and
 * the bitmaps. It then shows the exist_login_tips message.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.server.NoticeBroadcast;

public class TabHomeLogoutClickListener implements View.OnClickListener {
	final TabHomeActivity activity;


	public TabHomeLogoutClickListener(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (TabHomeActivity.getMessageDialog(activity) != null && TabHomeActivity.getMessageDialog(activity).isShowing()) {
			TabHomeActivity.getMessageDialog(activity).dismiss();
		}
		// Any other kick reason only closes the dialog.
		if (TabHomeActivity.getKickReason(activity) == 2) {
			if (activity.loginHelper != null) {
				activity.loginHelper.imLogout();
			}
			// 退出后在通知栏里关闭通知栏
			NoticeBroadcast.cancelAllNotifications(activity);
			BaseActivity.userPrefs.logout();
			BaseActivity.userPrefs.clearNoticeInfo();
			BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
			MyApplication.userDTO = null;
			MyApplication.clearBitmap();
			TabHomeActivity.setAlertDialog(activity, ToastUtil.createMessageDialog(activity, activity.getString(R.string.exist_login_tips)).build());
			// showDialogFor is given 1500 ms and LogoutFinishCallback, which clears user data,
			// opens the login page and finishes this activity.
			ToastUtil.showDialogFor(TabHomeActivity.getAlertDialog(activity), 1500, new LogoutFinishCallback(this));
			TabHomeActivity.getAlertDialog(activity).show();
		}
	}
}
