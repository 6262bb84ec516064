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
        // Any button closes the dialog. Only bscd_sure sends the delete request, using the stored
        // delete id.
        if (activity.getDeleteDialog() != null && activity.getDeleteDialog().isShowing()) {
            activity.getDeleteDialog().dismiss();
        }
        switch (v.getId()) {
            case R.id.bscd_sure:
                activity.requestDeleteReply(activity.getDeleteId());
                break;
        }
    }
}
