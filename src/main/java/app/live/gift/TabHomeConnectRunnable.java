/*
 * Creates a session with the default password in the CONNECT_DF state. Only after that, it opens
 * the socket connection to the host and port set in HttpUtil.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.net.usersession.ConnectState;

public class TabHomeConnectRunnable implements Runnable {
	final TabHomeActivity activity;

	public TabHomeConnectRunnable(TabHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		SessionManager.getInstance().createSession(SessionManager.defaultPassword, ConnectState.CONNECT_DF);
		SocketClient.getInstance().connect(HttpUtil.socketHostName, HttpUtil.socketPort);
	}
}
