/*
 * Closes the recording activity on click by calling finish on it; nothing is saved or deleted
 * here.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class CloseClickListener implements View.OnClickListener {
	final MediaRecorderActivity activity;

	public CloseClickListener(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
