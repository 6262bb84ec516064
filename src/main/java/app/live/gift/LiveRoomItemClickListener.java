/*
 * Enters the room of the audience member at the clicked position, unless an entry is already
 * pending. Before entering, it sets message visibility from the member's gag state and the role
 * level from their admin role.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomItemClickListener implements AdapterView.OnItemClickListener {
	final LiveRoomActivity activity;


	public LiveRoomItemClickListener(LiveRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 正在进入房间，不再加载其他房间
		if (LiveRoomActivity.isEnterPending(activity))
			return;
		// Cancels any delayed entry posted by LiveRoomHorizontalListener, so only this click
		// enters a room.
		activity.mainHandler.removeCallbacks(activity.enterRoomRunnable);
		long uid = LiveRoomActivity.getListAdapter(activity).getItemAt(position).getAudienceId();
		LiveRoomActivity.setMessageVisible(activity, activity.isGagged(uid));
		LiveRoomActivity.setRoleLevel(activity, activity.getAdminRole(uid));
		// In a live room the second enterRoom argument is true. Otherwise it is false, and the
		// role level is replaced with livIngUserDTO's isMgr value when that object exists.
		if (LiveRoomActivity.isCurrentRoomLive(activity)) {
			activity.enterRoom(uid, true, LiveRoomActivity.getRoomName(activity), LiveRoomActivity.getRoomStatus(activity), false, true);
		} else {
			if (MyApplication.livIngUserDTO!=null) {
				LiveRoomActivity.setRoleLevel(activity, MyApplication.livIngUserDTO.getIsMgr());
			}
			activity.enterRoom(uid, false, LiveRoomActivity.getRoomName(activity), LiveRoomActivity.getRoomStatus(activity), false, true);
		}
	}
}
