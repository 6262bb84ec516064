/*
 * Hides the activity's focus indicator as soon as the camera reports an auto-focus result, whether
 * or not focusing succeeded; the camera argument is not used.
 */
package app.live.gift;

import android.hardware.Camera;
import android.view.View;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class FocusResetCallback implements Camera.AutoFocusCallback {

	final MediaRecorderActivity activity;

	public FocusResetCallback(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(final boolean success, final Camera camera) {
		activity.focusView.setVisibility(View.GONE);
	}
}
