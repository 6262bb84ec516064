/*
 * Handles the buttons of the user report dialog. It closes the dialog if it is showing. For the
 * bscd_sure button it then files a report through WinPersonWindow.Live_Report, passing "0" and the
 * user id as a string. Any other button only closes the dialog.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.UserCircleOfMiaoActivity;
import com.torrizo.shop.live.view.window.WinPersonWindow;

public class UserReportClickListener implements View.OnClickListener {

    final UserCircleOfMiaoActivity activity;

    public UserReportClickListener(UserCircleOfMiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check covers the case where the report dialog has not been created yet.
        if (UserCircleOfMiaoActivity.getReportDialog(activity) != null
                && UserCircleOfMiaoActivity.getReportDialog(activity).isShowing()) {
            UserCircleOfMiaoActivity.getReportDialog(activity).dismiss();
        }
        switch (v.getId()) {
        case R.id.bscd_sure:
            WinPersonWindow.Live_Report(activity, "0",
                    String.valueOf(UserCircleOfMiaoActivity.getUserId(activity)));
            break;
        default:
            break;
        }
    }
}
