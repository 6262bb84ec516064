/*
 * Calls the activity's startRecord when run, so that step can be posted or delayed as a Runnable.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class RecordStartRunnable implements Runnable {
	final MediaRecorderActivity activity;

	public RecordStartRunnable(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MediaRecorderActivity.startRecord(activity);
	}
}
