/*
 * Runs when the logout dialog finishes. It clears user data, opens the login page, and then
 * finishes the home activity.
 */
package app.live.gift;

import android.content.Context;

class LogoutFinishCallback implements ToastUtil.DialogFinishCallback {
	final TabHomeLogoutClickListener owner;

	LogoutFinishCallback(TabHomeLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		EventBusHelper.getInstance().clearUserData((Context) owner.activity);
		IntentNavigator.startLogin((Context) owner.activity);
		owner.activity.finish();
	}
}
