/*
 * Timer task that, on each run, queues request 10006 (labelled heartbeat) on the TaskManager;
 * SocketClient schedules it.
 */
package app.live.gift;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	final SocketClient client;

	HeartbeatTask(SocketClient socketClient) {
		this.client = socketClient;
	}

	@Override
	public void run() {
		// 10006: 心跳请求
		TaskManager.getInstance().addRequest(ProtocolRegistry.createRequest(10006));
	}
	
}
