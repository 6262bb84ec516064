/*
 * Calls LoginActivity.uploadHeadImg with the fixed argument "userImg" each time it is run.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginActivity;

public class LoginUserImgRunnable implements Runnable {
    final LoginActivity activity;

    public LoginUserImgRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uploadHeadImg("userImg");
    }
}
