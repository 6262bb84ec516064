/*
 * Click handler for the login-failure dialog: it dismisses the dialog if it is showing, then logs
 * out for either the cancel or the sure button.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomCancelClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomCancelClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((LiveRoomActivity.getLoginFailDialog(activity) != null) && (LiveRoomActivity.getLoginFailDialog(activity).isShowing()))
            LiveRoomActivity.getLoginFailDialog(activity).dismiss();
        // Both button ids lead to logout; any other view id only gets the dismissal and returns.
        switch (v.getId())
        {
            default:
                return;
            case R.id.bscd_cannel:
                activity.logout();
                return;
            case R.id.bscd_sure:
                activity.logout();
                break;
        }
    }
}
