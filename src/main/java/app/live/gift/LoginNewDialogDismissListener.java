/*
 * Dismisses LoginNewActivity's error dialog on click, but only when the dialog exists and is
 * showing, so clicks with no dialog up have no effect.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.login.LoginNewActivity;

public class LoginNewDialogDismissListener implements View.OnClickListener {
    final LoginNewActivity activity;
    public LoginNewDialogDismissListener(LoginNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (LoginNewActivity.getErrorDialog(activity) != null && LoginNewActivity.getErrorDialog(activity).isShowing()) {
            LoginNewActivity.getErrorDialog(activity).dismiss();
        }
    }
}
