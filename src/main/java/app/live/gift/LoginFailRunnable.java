/*
 * Reports a failed login on LoginActivity by closing its loading dialog and showing the failure
 * toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.login.LoginActivity;

public class LoginFailRunnable implements Runnable {

	final LoginActivity activity;

	public LoginFailRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing())) {
			// The toast sits inside the check, so it appears only if the loading dialog was still
			// showing.
			this.activity.loadingDialog.dismiss();
			ToastUtil2.showToast(R.string.login_fail_tips);
		}
	}
}
