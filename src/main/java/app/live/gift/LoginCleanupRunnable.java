/*
 * Closes the connection of the shared SocketClient instance when run.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.LoginActivity;

public class LoginCleanupRunnable implements Runnable {
    final LoginActivity activity;

    public LoginCleanupRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SocketClient.getInstance().close();
    }
}
