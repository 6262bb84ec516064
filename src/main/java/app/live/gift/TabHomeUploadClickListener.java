/*
 * Handles clicks for the app update. Every click first dismisses the pending update dialog. Only
 * the bscd_sure button goes on to open UploadAppDialog with the pending download URL and text that
 * AppVersionCallback stored.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.server.UpdateService;
import com.torrizo.shop.live.view.dialog.UploadAppDialog;

public class TabHomeUploadClickListener implements View.OnClickListener {
	final TabHomeActivity activity;

	public TabHomeUploadClickListener(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (TabHomeActivity.getPendingDialog(activity) != null && TabHomeActivity.getPendingDialog(activity).isShowing()) {
			TabHomeActivity.getPendingDialog(activity).dismiss();
		}
		switch (view.getId()) {
			case R.id.bscd_sure:
			// Nothing opens while UpdateService is downloading, when no download URL is pending,
			// or when Throttle.isRateLimited(1000) reports a click inside its 1000 ms window.
			if (!UpdateService.isDownloading()) {
				if (!ValidateUtils.isAnyBlank(TabHomeActivity.getPendingMessage(activity))) {
					if (Throttle.isRateLimited(1000)) {
						return;
					}
					// The dialog is created once and reused, and its data is reset from the
					// pending values before each show.
					if (TabHomeActivity.getUploadDialog(activity) == null) {
						TabHomeActivity.setUploadDialog(activity, new UploadAppDialog(activity));
					}
					TabHomeActivity.getUploadDialog(activity).setInitDataLoad(TabHomeActivity.getPendingMessage(activity), TabHomeActivity.getPendingText(activity));
					TabHomeActivity.getUploadDialog(activity).show();
				}
			}
			break;
			default:
			break;
		}

	}
}
