/*
 * Click handler for the enter-error dialog: it dismisses the dialog, and the sure button clears
 * the saved room user, closes the live session when the user is the anchor, then finishes the
 * activity.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomEndClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomEndClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((LiveRoomActivity.getEnterErrorDialog(activity) != null) && (LiveRoomActivity.getEnterErrorDialog(activity).isShowing()))
            LiveRoomActivity.getEnterErrorDialog(activity).dismiss();
        switch (v.getId())
        {
            default:
                return;
            case R.id.bscd_sure:
                BaseActivity.userPrefs.saveRoomUser(null);
                if(LiveRoomActivity.isAnchorRole(activity))
                activity.closeLiveAsAnchor();
                // Finishing happens for both roles, after the anchor-only close call.
                activity.finishRoomActivity();
                break;
        }
    }
}
