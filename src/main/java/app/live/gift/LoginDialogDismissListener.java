/*
 * Click handler that dismisses LoginActivity's error dialog. It checks that the dialog exists and
 * is showing, so a click after dismissal does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.login.LoginActivity;

public class LoginDialogDismissListener implements View.OnClickListener {
    final LoginActivity activity;
    public LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if ((LoginActivity.getErrorDialog(this.activity) != null) && (LoginActivity.getErrorDialog(this.activity).isShowing())) {
            LoginActivity.getErrorDialog(this.activity).dismiss();
        }
    }
}
