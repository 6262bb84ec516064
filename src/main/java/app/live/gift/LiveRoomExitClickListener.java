/*
 * Click handler for the end-live dialog: it dismisses the dialog if showing, then for either the
 * cancel or sure button clears the shared living-user field and stops the live media.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomExitClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomExitClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((LiveRoomActivity.getEndLiveDialog(activity) != null) && (LiveRoomActivity.getEndLiveDialog(activity).isShowing()))
            LiveRoomActivity.getEndLiveDialog(activity).dismiss();
        switch (v.getId())
        {
            default:
                return;
            // Both cases run identical steps; only a view with another id skips them.
            case R.id.bscd_cannel:
                MyApplication.livIngUserDTO = null;
                activity.stopLiveMedia();
                return;
            case R.id.bscd_sure:
                MyApplication.livIngUserDTO = null;
                activity.stopLiveMedia();
                break;
        }
    }
}
