/*
 * Boolean listener that enters the chat room when the value is true and the activity has a nonzero
 * room id; false or room id 0 does nothing.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomResultCallback implements Observable.Listener<Boolean>{

    final LiveRoomActivity activity;

    public LiveRoomResultCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean c) {
        if (c && LiveRoomActivity.getRoomId(activity) != 0)
            ChatRoomMessenger.getInstance().enterRoom(LiveRoomActivity.getRoomId(activity));
    }
}
