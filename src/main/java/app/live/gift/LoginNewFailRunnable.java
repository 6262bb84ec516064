/*
 * Reports a failed login on LoginNewActivity by closing its loading dialog and showing the failure
 * toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.login.LoginNewActivity;

public class LoginNewFailRunnable implements Runnable {

	final LoginNewActivity activity;

	public LoginNewFailRunnable(LoginNewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing())) {
			// Both steps depend on the check, so no toast appears if the loading dialog was
			// already gone.
			this.activity.loadingDialog.dismiss();
			ToastUtil2.showToast(R.string.login_fail_tips);
		}
	}
}
