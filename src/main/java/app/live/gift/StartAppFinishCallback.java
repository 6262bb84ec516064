/*
 * Confirm callback for a StartAppActivity dialog; confirming finishes the activity and does
 * nothing else.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.StartAppActivity;

public class StartAppFinishCallback implements ToastUtil.ConfirmCallback {
	final StartAppActivity activity;

	public StartAppFinishCallback(StartAppActivity activity) {
		this.activity = activity;
	}

	public void onConfirm() {
		this.activity.finish();
	}
}
