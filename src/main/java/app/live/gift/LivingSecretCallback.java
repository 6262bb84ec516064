/*
 * Go action of the living-secret dialog. It rebuilds the shared live-room state for the anchor in
 * the stored response, opens that anchor's live room, clears the clipboard and closes the dialog.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.tencent.model.CurLiveInfo;
import com.torrizo.shop.live.tencent.model.MySelfInfo;
import com.torrizo.shop.live.view.dialog.LivingSecretDialog;

import java.math.BigInteger;

class LivingSecretCallback implements LivingSecretDialog.LivingRoomListener {
    final LivingRoomEventHandler parent;
    final RoomProductInfoResponse info;

    LivingSecretCallback(LivingRoomEventHandler livingRoomEventHandler, RoomProductInfoResponse roomProductInfoResponse) {
        this.parent = livingRoomEventHandler;
        this.info = roomProductInfoResponse;
    }

    @Override
    public void onGoClick() {
        // A fresh RoomDetailResponse replaces the previous one, so no field from an earlier room
        // carries over, and the audience count starts at 0.
        MyApplication.livIngUserDTO = new RoomDetailResponse();
        CurLiveInfo.setTitle("");
        MyApplication.livIngUserDTO.setUserIdRoom(info.getAnchorId());
        MyApplication.livIngUserDTO.setAudienceNum(0L);
        // A single zero byte gives a BigInteger of 0, which resets the pending room id.
        LiveRoomActivity.pendingRoomId = new BigInteger(new byte[]{0});
        CurLiveInfo.setRoomNum((int) info.getAnchorId());
        MySelfInfo.getInstance().setIdStatus(0);
        CurLiveInfo.setHostID(info.getTxCloudId());
        IntentNavigator.startLiveRoomWithBigUrl(parent.activity, info.getAvatar(), false, false, info.getAnchorId(), info.getAnchorName(), info.getRoomId(), info.getProductId(), true, null);
        ClipboardUtils.clear(parent.activity);
        // Relies on the dialog reference set by LivingRoomEventHandler still being non-null.
        BaseActivity.getLivingSecretDialog(parent.activity).dismiss();
    }
}
