/*
 * Background thread started for a non-blank QQ avatar URL. It passes isLoginValid's result for
 * that URL to setQqAvatar on the owning listener's activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginNewActivity;

class LoginNewQqAvatarThread extends Thread {
    final LoginNewAuthListener owner;
    final String avatarUrl;

    LoginNewQqAvatarThread(LoginNewAuthListener owner, String avatarUrl) {
        this.owner = owner;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        LoginNewActivity.setQqAvatar(owner.activity, LoginNewActivity.isLoginValid(avatarUrl));
    }
}
