/*
 * Handles a tap on a room chat line by asking the LiveRoomActivity to show the sender's details.
 * Lines of type "9", "7" or "5" do nothing. The gag state and admin role come from the activity.
 * Outside anonymous mode, a set userState replaces that role with its getIsMgr value.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.dto.RoomChatDTO;

class RoomChatClickListener implements View.OnClickListener {
    final RoomChatAdapter adapter;
    final RoomChatDTO dto;

    RoomChatClickListener(RoomChatAdapter a, RoomChatDTO d) {
        adapter = a;
        dto = d;
    }

    @Override
    public void onClick(View view) {
        if (!"9".equals(dto.getMsgType()) &&
                !"7".equals(dto.getMsgType()) &&
                !"5".equals(dto.getMsgType())) {
            long userId = dto.getFromUserId();

            adapter.isFans = adapter.activity.isGagged(userId);
            adapter.userLevel = adapter.activity.getAdminRole(userId);
            if (adapter.anonymous) {
                adapter.activity.showUserDetail(userId, true, adapter.userLevel, adapter.isFans, false, false);
            } else {
                if (null != adapter.userState) {
                    adapter.userLevel = adapter.userState.getIsMgr();
                }
                adapter.activity.showUserDetail(userId, false, adapter.userLevel, adapter.isFans, false, false);
            }
        }
    }
}
