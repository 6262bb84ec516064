/*
 * Click handler for the living share menu: it dismisses the share window first, then handles
 * share, camera switch or beauty toggle by view id.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.window.UserDetailShareWindow;

public class LiveRoomToolbarClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomToolbarClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed on every click, including ids the switch ignores.
        LiveRoomActivity.getLivingShareWindow(activity).dismiss();
        switch (v.getId())
        {
            default:
                return;
            case R.id.living_share:
                // The share window is built once with the activity's head url, nickname and
                // thumbnail; later clicks reuse it, so those constructor values are not refreshed.
                if (LiveRoomActivity.getUserDetailShareWindow(activity) == null)
                    LiveRoomActivity.setUserDetailShareWindow(activity,new UserDetailShareWindow(activity, LiveRoomActivity.getLiveRoomView(activity),true,LiveRoomActivity.getHeadUrl(activity), LiveRoomActivity.getNickname(activity), LiveRoomActivity.getThumbImage(activity)));
                // Product, live user and room ids are set on every click, so even a reused window
                // gets the current values.
                LiveRoomActivity.getUserDetailShareWindow(activity).setGoodId(LiveRoomActivity.getProductId(activity),LiveRoomActivity.getLiveUserId(activity),LiveRoomActivity.getRoomId(activity));
                LiveRoomActivity.getUserDetailShareWindow(activity).setBGimg(LiveRoomActivity.getHeadUrl(activity));
                LiveRoomActivity.getUserDetailShareWindow(activity).setBgViewVisible(LiveRoomActivity.getLiveRoomView(activity));
                // The privacy word is reset to an empty string each time before the window is
                // shown.
                LiveRoomActivity.getUserDetailShareWindow(activity).setPrivacyWord("");
                // 81 = bottom, horizontally centered
                LiveRoomActivity.getUserDetailShareWindow(activity).showAtLocation(v, 81, 0, 0);
                return;
            case R.id.living_photo:
                LiveRoomActivity.getLiveRecorder(activity).switchCamera();
                return;
            case R.id.living_beauty:
                // Beauty is a static toggle on the activity: turning it off sets the recorder's
                // level to 0, and turning it on sets level 50.
                if (LiveRoomActivity.isBeautyEnabled())
                {
                    LiveRoomActivity.setBeautyEnabled(false);
                    LiveRoomActivity.getLiveRecorder(activity).setBeauty(0);
                }
                else
                {
                    LiveRoomActivity.setBeautyEnabled(true);
                    LiveRoomActivity.getLiveRecorder(activity).setBeauty(50);

                }
                // The toggled state is saved to user preferences after either branch.
                BaseActivity.userPrefs.setBeauty(LiveRoomActivity.isBeautyEnabled());
                break;
        }
    }
}
