/*
 * Click handler for LoginPhoneAcitivity that dismisses its tip dialog. It first checks that the
 * dialog exists and is showing, so clicks without a visible dialog change nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.login.LoginPhoneAcitivity;

public class LoginPhoneDismissListener implements View.OnClickListener {
    final LoginPhoneAcitivity loginPhone;

    public LoginPhoneDismissListener(LoginPhoneAcitivity loginPhone){
        this.loginPhone = loginPhone;
    }

    public void onClick(View v) {
        if ((LoginPhoneAcitivity.getTipDialog(loginPhone) != null) && (LoginPhoneAcitivity.getTipDialog(loginPhone).isShowing())) {
            LoginPhoneAcitivity.getTipDialog(loginPhone).dismiss();
        }
    }
}
