/*
 * Cleans up after a balloon animation ends. The finished view is first removed from the balloon
 * layout, then the layer is hidden and the balloon state is refreshed, in that order.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class LiveRoomBalloonListener implements BalloonAnimView.AnimEndListener {
	final LiveRoomActivity activity;

	public LiveRoomBalloonListener(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public void onAnimEnd(BalloonAnimView view) {
		LiveRoomActivity.getBalloonLayout(activity).removeView(view);
		LiveRoomActivity.hideBalloonLayer(activity);
		LiveRoomActivity.updateBalloonState(activity);
	}
}
