/*
 * Handles taps on the camera preview: each touch-down records its time, toggles zoom when it
 * follows the previous touch-down within 500 ms on a camera that supports zoom, and passes the
 * event to the activity's focusOnTouch.
 */
package app.live.gift;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class RecordZoomTouchListener implements View.OnTouchListener {
	final MediaRecorderActivity activity;

	public RecordZoomTouchListener(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MediaRecorderActivity.getRecorder(activity) == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				long touchTime = System.currentTimeMillis();
				Camera camera = MediaRecorderActivity.getRecorder(activity).getCamera();
				if (camera != null && camera.getParameters().isZoomSupported()) {
					// a second tap within 500 ms toggles the zoom
					if (touchTime - MediaRecorderActivity.getLastTouchTime(activity) <= 500) {
						MediaRecorderActivity.toggleZoom(activity);
					}
				}
				// The time is saved on every down, even without zoom support, so each quick tap is
				// measured against the one before it. Example: downs at 0, 300 and 700 ms toggle
				// zoom twice.
				MediaRecorderActivity.setLastTouchTime(activity, touchTime);
				if (MediaRecorderActivity.focusOnTouch(activity, event)) {
				}
				break;
			}
		}
		return true;
	}
}
