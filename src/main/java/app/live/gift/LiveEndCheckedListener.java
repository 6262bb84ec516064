/*
 * Mirrors a compound button's checked state onto the end-of-live activity's save checkbox, so the
 * save checkbox always ends up with the same value as the watched button.
 */
package app.live.gift;

import android.widget.CompoundButton;

import com.torrizo.shop.live.activity.main.LiveEndActivity;

public class LiveEndCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LiveEndActivity activity;

	public LiveEndCheckedListener(LiveEndActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			LiveEndActivity.getSaveCheckBox(activity).setChecked(true);
		} else {
			LiveEndActivity.getSaveCheckBox(activity).setChecked(false);
		}
	}
}
