/*
 * Starts recording when message 304 arrives: it hides the record tip, resets progress, marks the
 * activity as recording and starts the recorder.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class RecordHandler extends Handler {
	final MediaRecorderActivity activity;
	public RecordHandler(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Normal dispatch, including any posted runnable, happens first; the 304 check then runs
		// on every dispatched message.
		super.dispatchMessage(msg);
		switch (msg.what) {
			case 304: {
				MediaRecorderActivity.hideRecordTip(activity);
				MediaRecorderActivity.resetProgress(activity);
				MediaRecorderActivity.setRecording(activity, true);
				MediaRecorderActivity.getRecorder(activity).startRecording();
				break;
			}
		}
	}
}
