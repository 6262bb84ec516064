/*
 * Opens the chat connection. A session is first created in ChatSessionRegistry under its default
 * key with CONNECT_DF state, and only then is the chat socket connected to the configured chat
 * host and port.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.login.StartAppActivity;
import com.torrizo.shop.live.http.HttpUtil;
import com.torrizo.shop.live.net.usersession.ConnectState;

public class StartAppConnectNewRunnable implements Runnable {
	final StartAppActivity activity;

	public StartAppConnectNewRunnable(StartAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ChatSessionRegistry.getInstance().createSession(
		        ChatSessionRegistry.defaultKey, ConnectState.CONNECT_DF);

		ChatSocketManager.getInstance().connect(
		        HttpUtil.chatHostName, HttpUtil.chatPort);
	}
}
