/*
 * Click handler for the gold dialog that ends the broadcast: it dismisses the dialog if it is
 * showing, then the sure button ends it according to the user's role.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomSureClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomSureClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ((LiveRoomActivity.getGoldDialog(activity) != null) && (LiveRoomActivity.getGoldDialog(activity).isShowing()))
            LiveRoomActivity.getGoldDialog(activity).dismiss();
        switch (view.getId())
        {
            default:
                return;
            case R.id.bscd_sure:
                // Anchors close the live session, and other users only stop the live media; any
                // other view id just gets the dismissal.
                if(LiveRoomActivity.isAnchorRole(activity))
                    activity.closeLiveAsAnchor();
                else
                    activity.stopLiveMedia();
                break;
        }
    }
}
