/*
 * Waits 2 s, then calls SocketClient.reconnect on this thread; an interrupt during the wait skips
 * the reconnect entirely.
 */
package app.live.gift;

class ReconnectTask implements Runnable {
	final SocketClient client;
	final String host;
	final int port;

	ReconnectTask(SocketClient socketClient, String host, int port) {
		this.client = socketClient;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
			client.reconnect(host, port);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
