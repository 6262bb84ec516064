/*
 * Runs when no newer version exists: it hides the update flag view and, unless the
 * isCheckingUpdate flag is set, shows the win_update_newversion_msg toast.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.MySettingActivity;

class UpdateNotAvailableRunnable implements Runnable {
	final UpdateCheckCallback parent;

	UpdateNotAvailableRunnable(UpdateCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		MySettingActivity.getUpdateFlag(parent.activity).setVisibility(View.GONE);
		if (!MySettingActivity.isCheckingUpdate(parent.activity)) {
			ToastUtil.showToast(parent.activity,
					parent.activity.getString(R.string.win_update_newversion_msg));
		}
	}
}
