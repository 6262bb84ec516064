/*
 * Click handler that closes the second list window when it is showing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomRecordDismissListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomRecordDismissListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((LiveRoomActivity.getSecondListWindow(activity) != null) && (LiveRoomActivity.getSecondListWindow(activity).isShowing()))
        {
            LiveRoomActivity.getSecondListWindow(activity).dismiss();
            // The reference is cleared after dismissal, so the activity sees null until it sets a
            // new window.
            LiveRoomActivity.setSecondListWindow(activity,null);
        }
    }
}
