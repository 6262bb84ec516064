/*
 * Handles the buttons of the delete confirm dialog on the user detail screen: any click closes the
 * dialog, and only bscd_sure deletes the replay.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.UserDetailActivity;

public class UserDetailDialogClickListener implements View.OnClickListener {

    final UserDetailActivity activity;

    public UserDetailDialogClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the id is checked, so every button in it closes the
        // dialog.
        if (UserDetailActivity.getDeleteDialog(activity) != null && UserDetailActivity.getDeleteDialog(activity).isShowing()) {
            UserDetailActivity.getDeleteDialog(activity).dismiss();
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                // The delete id is read from the activity at click time, so it has to be stored
                // there before the dialog is used.
                UserDetailActivity.deleteReplay(activity, UserDetailActivity.getDeleteId(activity));
                break;
        }
    }
}
