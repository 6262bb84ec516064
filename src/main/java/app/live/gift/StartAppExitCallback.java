/*
 * Runs when the exit dialog from StartAppExitClickListener finishes. It unregisters the activity
 * from EventBusHelper, opens the login screen and finishes the start activity.
 */
package app.live.gift;

import android.content.Context;

class StartAppExitCallback implements ToastUtil.DialogFinishCallback {
	final StartAppExitClickListener parent;

	StartAppExitCallback(StartAppExitClickListener parent) {
		this.parent = parent;
	}

	public void onFinish() {
		EventBusHelper.getInstance().unregister((Context) this.parent.activity);
		IntentNavigator.startLogin((Context) this.parent.activity);
		this.parent.activity.finish();
	}
}
