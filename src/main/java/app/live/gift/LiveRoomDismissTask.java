/*
 * Runnable that closes the live room while its exit dialog is still up.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomDismissTask implements Runnable{

    final LiveRoomActivity activity;

    public LiveRoomDismissTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the exit dialog is null or no longer showing, nothing happens and the activity stays
        // open.
        if ((LiveRoomActivity.getExitDialog(activity) != null) && (LiveRoomActivity.getExitDialog(activity).isShowing()))
        {
            LiveRoomActivity.getExitDialog(activity).dismiss();
            activity.finishRoomActivity();
        }
    }
}
