/*
 * Completes logout once the timed dialog is done: it unregisters the settings activity from the
 * event bus, opens the login screen and closes the settings activity.
 */
package app.live.gift;

import android.content.Context;

class LogoutDialogCallback implements ToastUtil.DialogFinishCallback {
	final LogoutClickListener2 parent;

	LogoutDialogCallback(LogoutClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onFinish() {
		EventBusHelper.getInstance().unregister((Context) parent.activity);
		IntentNavigator.startLogin((Context) parent.activity);
		parent.activity.finish();
	}
}
