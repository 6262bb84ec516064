/*
 * Handles event-bus responses on the main thread. For message id 13215 with SwitchStates.enabled
 * set, a RoomProductInfoResponse with result 1 replaces any open living-secret dialog with a new
 * one showing the anchor's avatar and name. Any other result shows the share_go_live_end toast.
 * The dialog is stored on the activity so that LivingSecretCallback can close it later.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.main.TabHoweActivity;
import com.torrizo.shop.live.activity.main.TabScheduleActivity;
import com.torrizo.shop.live.activity.main.TabSecondGodActivity;
import com.torrizo.shop.live.view.dialog.LivingSecretDialog;

public class LivingRoomEventHandler {
    final BaseActivity activity;

    public LivingRoomEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void onEventMainThread(ResponseHolderBean responseBean) {
        if (13215 == responseBean.getResponse().getMessageId()) {
            if (SwitchStates.enabled) {
                RoomProductInfoResponse roomProductInfoResponse = (RoomProductInfoResponse) responseBean.getResponse();
                if (roomProductInfoResponse.getResult() == 1) {
                    // An open dialog is dismissed before its reference is replaced, because after
                    // that nothing would point to it to close it.
                    if (BaseActivity.getLivingSecretDialog(activity) != null && BaseActivity.getLivingSecretDialog(activity).isShowing()) {
                        BaseActivity.getLivingSecretDialog(activity).dismiss();
                    }
                    // For these three tab activities, the dialog is built on the parent activity
                    // instead of the tab itself.
                    if (activity instanceof TabSecondGodActivity || activity instanceof TabScheduleActivity || activity instanceof TabHoweActivity) {
                        BaseActivity.setLivingSecretDialog(activity, new LivingSecretDialog(activity.getParent(), activity.getString(R.string.living_secret_tips)));
                    } else {
                        BaseActivity.setLivingSecretDialog(activity, new LivingSecretDialog(activity, activity.getString(R.string.living_secret_tips)));
                    }
                    // The callback keeps this handler and the response so that its go action can
                    // reach both the activity and the room data.
                    BaseActivity.getLivingSecretDialog(activity).setLivingRoomListener(new LivingSecretCallback(this, roomProductInfoResponse));
                    BaseActivity.getLivingSecretDialog(activity).buildAvatar(roomProductInfoResponse.getAvatar());
                    BaseActivity.getLivingSecretDialog(activity).buildLivingContent(roomProductInfoResponse.getAnchorName());
                    BaseActivity.getLivingSecretDialog(activity).show();
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.share_go_live_end));
                }
            }
        }
    }
}
