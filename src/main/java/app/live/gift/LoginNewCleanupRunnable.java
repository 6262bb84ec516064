/*
 * Closes the connection held by the shared SocketClient instance each time it is run.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginNewActivity;

public class LoginNewCleanupRunnable implements Runnable {
    final LoginNewActivity activity;

    public LoginNewCleanupRunnable(LoginNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SocketClient.getInstance().close();
    }
}
