/*
 * Shows the app-update dialog for the home activity. It builds the dialog from the pending text
 * and right-click listener stored on the activity, then reuses it.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabHomeActivity;

class AppUpdateDialogRunnable implements Runnable {
	final AppVersionCallback owner;

	AppUpdateDialogRunnable(AppVersionCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The dialog is built only while none is pending, so later runs show the same instance.
		if (TabHomeActivity.getPendingDialog(owner.activity) == null) {
			TabHomeActivity.setPendingDialog(owner.activity, ToastUtil.createUpdateDialog(false, false, owner.activity,
					TabHomeActivity.getPendingText(owner.activity), TabHomeActivity.getRightClickListener(owner.activity)).build());
		}
		TabHomeActivity.getPendingDialog(owner.activity).show();
	}
}
