/*
 * Answers the gift panel: dismissPanel does nothing. refreshGiftList queues message 338 on the
 * main handler to arrive 3000 ms later, then sends a command carrying the current live id.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.gift.LiveGiftFragment;

public class LiveRoomGiftListener implements LiveGiftFragment.GiftPanelListener {
	final LiveRoomActivity activity;

	public LiveRoomGiftListener(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public void dismissPanel() {
	}

	public void refreshGiftList() {
		activity.mainHandler.sendEmptyMessageDelayed(
				338, 3000L);
		MessageSender.getInstance().sendLongCommandC(LiveRoomActivity.getLiveId(activity));
	}
}
