/*
 * Handles the buttons of the blacklist confirm dialog on the user detail screen: any click closes
 * the dialog, and only bscd_sure goes on to blacklist the shown user.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;

public class BlackClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    public BlackClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the id is checked, so every button in it closes the
        // dialog.
        if (UserDetailActivity.getBlackDialog(activity) != null && UserDetailActivity.getBlackDialog(activity).isShowing()) {
            UserDetailActivity.getBlackDialog(activity).dismiss();
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                // The user id is read at click time from the activity's current user info.
                activity.onClickBlack(UserDetailActivity.getUserInfo(activity).getUserId());
                break;
        }
    }
}
