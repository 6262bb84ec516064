/*
 * Opens the main socket connection. It first creates a SessionManager session with its default
 * password and CONNECT_DF state, then connects SocketClient to the configured socket host and
 * port.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.net.usersession.ConnectState;

public class StartAppConnectRunnable implements Runnable {
	final StartAppActivity activity;

	public StartAppConnectRunnable(StartAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SessionManager.getInstance().createSession(
				SessionManager.defaultPassword, ConnectState.CONNECT_DF);
		SocketClient.getInstance().connect(
				HttpUtil.socketHostName, HttpUtil.socketPort);
	}
}
