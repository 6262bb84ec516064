/*
 * Handles the tip dialog's button on the start screen. The dialog is dismissed whenever it is
 * showing. Only when the stored error code is 2 does the click log the user out locally and show a
 * notice whose finish callback, StartAppExitCallback, sends the user to login.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.server.NoticeBroadcast;

public class StartAppExitClickListener implements View.OnClickListener {
	final StartAppActivity activity;

	public StartAppExitClickListener(StartAppActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if ((StartAppActivity.getTipDialog(this.activity) != null)
				&& (StartAppActivity.getTipDialog(this.activity).isShowing())) {
			StartAppActivity.getTipDialog(this.activity).dismiss();
		}

		if (StartAppActivity.getErrorCode(this.activity) == 2) {
			if (this.activity.loginHelper != null) {
				this.activity.loginHelper.imLogout();
			}
			// Local state is cleared in this order: notifications, preference login and notice
			// data, the global user object and the cached bitmaps.
			NoticeBroadcast.cancelAllNotifications(this.activity);
			BaseActivity.userPrefs.logout();
			BaseActivity.userPrefs.clearNoticeInfo();
			BaseActivity.userPrefs.clearLoginInfo(BaseActivity.userPrefs);
			MyApplication.userDTO = null;
			MyApplication.clearBitmap();

			// The dialog is stored in the activity first, so the same instance is the one given
			// the timeout callback and then shown.
			StartAppActivity.setAlertDialog(this.activity, ToastUtil
					.createDialog(this.activity,
							this.activity.getString(R.string.exist_login_tips))
					.build());
			ToastUtil.showDialogWithTimeout(StartAppActivity.getAlertDialog(this.activity), 1500,
					new StartAppExitCallback(this));
			StartAppActivity.getAlertDialog(this.activity).show();
		}
	}
}
