/*
 * Runnable that closes the shared ChatSocketManager instance; run never uses the activity it
 * holds.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomReleaseTask implements Runnable{

    final LiveRoomActivity activity;

    public LiveRoomReleaseTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatSocketManager.getInstance().close();
    }
}
