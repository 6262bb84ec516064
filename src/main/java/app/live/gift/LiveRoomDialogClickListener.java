/*
 * Click handler for the gold dialog: it dismisses the dialog when it is showing, and the sure
 * button then opens the recharge screen.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomDialogClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomDialogClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ((LiveRoomActivity.getGoldDialog(activity) != null) && (LiveRoomActivity.getGoldDialog(activity).isShowing()))
            LiveRoomActivity.getGoldDialog(activity).dismiss();
        // Any other view id only dismisses the dialog and returns.
        switch (view.getId())
        {
            default:
                return;
            case R.id.bscd_sure:
                IntentNavigator.startMyRecharge(activity);
                return;
        }
    }
}
