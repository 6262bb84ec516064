/*
 * Receives share outcomes for the end-of-live activity. In each of the three cases it dismisses
 * the activity's loading dialog when the dialog exists and is showing; only a cancellation also
 * tells the user with a toast.
 */
package app.live.gift;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveEndActivity;

public class LiveEndShareListener2 implements ShareHelper2.ShareCallback {
	final LiveEndActivity activity;

	public LiveEndShareListener2(LiveEndActivity activity) {
		this.activity = activity;
	}

	public void onResult(SHARE_MEDIA media) {
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing()))
			this.activity.loadingDialog.dismiss();
	}

	public void onError() {
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing()))
			this.activity.loadingDialog.dismiss();
	}

	public void onCancel() {
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing()))
			this.activity.loadingDialog.dismiss();
		// The toast comes after the dismissal check, so the cancel message is shown even when no
		// dialog was up.
		ToastUtil.showMessage(this.activity,
				this.activity.getString(R.string.wo_search_cannel));
	}
}
