/*
 * Background thread started for a non-blank Sina avatar URL. It hands isLoginValid's result for
 * that URL to setWeiboAvatar on the owning listener's activity, off the calling thread.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginNewActivity;

class LoginNewSinaAvatarThread extends Thread {
    final LoginNewAuthListener owner;
    final String avatarUrl;

    LoginNewSinaAvatarThread(LoginNewAuthListener owner, String avatarUrl) {
        this.owner = owner;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        LoginNewActivity.setWeiboAvatar(owner.activity, LoginNewActivity.isLoginValid(avatarUrl));
    }
}
