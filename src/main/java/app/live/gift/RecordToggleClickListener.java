/*
 * Toggles the recorder on click; while the activity has no recorder the click is ignored.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class RecordToggleClickListener implements View.OnClickListener {

	final MediaRecorderActivity activity;

	public RecordToggleClickListener(final MediaRecorderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		if (MediaRecorderActivity.getRecorder(activity) != null) {
			MediaRecorderActivity.getRecorder(activity).toggleRecording();
		}
	}
}
