/*
 * Implements press-and-hold recording on the record button. A press starts the recorder at once if
 * the video has reached the maximum duration, otherwise it shows the record UI and schedules the
 * start. Lifting removes a queued start and, unless recording is locked, hides the tip and handles
 * the take. Vertical moves beyond the threshold call the slide handlers.
 */
package app.live.gift;

import android.view.MotionEvent;
import android.view.View;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class RecordTouchListener implements View.OnTouchListener {
	final MediaRecorderActivity activity;
	private float downY;
	private float moveY;

	public RecordTouchListener(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Without a recorder the down is not consumed, so the rest of that gesture does not reach
		// this listener.
		if (MediaRecorderActivity.getRecorder(activity) == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downY = event.getY();
				if (MediaRecorderActivity.getVideoFile(activity).getDuration() >= MediaRecorderActivity.getMaxDuration()) {
					MediaRecorderActivity.getRecorder(activity).startRecording();
				} else {
					MediaRecorderActivity.showRecordUi(activity);
					MediaRecorderActivity.scheduleStartRecording(activity);
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Removes any queued message 304, the id RecordHandler treats as start recording,
				// so it cannot fire after the finger is up.
				activity.handler.removeMessages(304);
				if (!MediaRecorderActivity.isLocked(activity)) {
					MediaRecorderActivity.hideRecordTip(activity);
					MediaRecorderActivity.resetProgress(activity);
					// A pending cancel calls startRecord and then resets the record state;
					// otherwise any take below the maximum duration shows the too-short tip.
					if (MediaRecorderActivity.isPendingCancel(activity)) {
						MediaRecorderActivity.startRecord(activity);
						MediaRecorderActivity.resetRecordState(activity);
					} else if (MediaRecorderActivity.getVideoFile(activity).getDuration() < MediaRecorderActivity.getMaxDuration()) {
						MediaRecorderActivity.showTooShortTip(activity);
					} else {
						MediaRecorderActivity.getRecorder(activity).startRecording();
					}
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				moveY = event.getY();
				float moveDistance = moveY - downY;
				// Screen y grows downward, so a positive distance is a move down the screen and
				// calls slideUp, and a move up calls slideDown. Both fire on each move event past
				// the threshold, not once per gesture. Example: down at y 400 and move to 460 give
				// 60, which calls slideUp when the threshold is below 60.
				if (moveDistance > 0 && Math.abs(moveDistance) > MediaRecorderActivity.getMoveThreshold()) {
					MediaRecorderActivity.slideUp(activity);
				}
				if (moveDistance < 0 && Math.abs(moveDistance) > MediaRecorderActivity.getMoveThreshold()) {
					MediaRecorderActivity.slideDown(activity);
				}
				break;
			}
		}
		return true;
	}
}
