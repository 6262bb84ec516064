/*
 * Turns a privilege-banner click into entering the clicked live room, looking up the admin role
 * and gag state for that same room id first.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomBalanceListener implements PrivilegeBanner.PrivilegeClickListener {
	final LiveRoomActivity activity;

	public LiveRoomBalanceListener(LiveRoomActivity activity) {
		this.activity = activity;
	}

	public void onPrivilegeClick(long liveRoomId) {
		activity.enterRoom(liveRoomId, false, activity.getAdminRole(liveRoomId),
				activity.isGagged(liveRoomId), false, false);
	}
}
