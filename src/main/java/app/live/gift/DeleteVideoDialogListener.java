/*
 * Handles the dialog button that discards a recording: it deletes the activity's video file and
 * then finishes the activity, whatever button index was passed.
 */
package app.live.gift;

import android.content.DialogInterface;

import com.torrizo.shop.live.activity.video.MediaRecorderActivity;

public class DeleteVideoDialogListener implements DialogInterface.OnClickListener {
	final MediaRecorderActivity activity;

	public DeleteVideoDialogListener(final MediaRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		MediaRecorderActivity.getVideoFile(activity).delete();
		activity.finish();
	}
}
