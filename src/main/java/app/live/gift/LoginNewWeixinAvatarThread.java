/*
 * Background thread started for a non-blank WeChat avatar URL. It passes isLoginValid's result for
 * that URL to setWxAvatar on the owning listener's activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginNewActivity;

class LoginNewWeixinAvatarThread extends Thread {
    final LoginNewAuthListener owner;
    final String avatarUrl;

    LoginNewWeixinAvatarThread(LoginNewAuthListener owner, String avatarUrl) {
        this.owner = owner;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        LoginNewActivity.setWxAvatar(owner.activity, LoginNewActivity.isLoginValid(avatarUrl));
    }
}
