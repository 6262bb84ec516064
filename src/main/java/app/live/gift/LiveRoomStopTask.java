/*
 * Runnable that closes the SocketClient singleton; run never reads the stored activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomStopTask implements Runnable{

    final LiveRoomActivity activity;

    public LiveRoomStopTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SocketClient.getInstance().close();
    }
}
