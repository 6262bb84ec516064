/*
 * Calls LoginNewActivity.uploadHeadImg with the fixed argument "userImg" whenever it is run.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginNewActivity;

public class LoginNewUserImgRunnable implements Runnable {
    final LoginNewActivity activity;

    public LoginNewUserImgRunnable(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uploadHeadImg("userImg");
    }
}
