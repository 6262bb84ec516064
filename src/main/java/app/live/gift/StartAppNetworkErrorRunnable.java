/*
 * Abandons start-up after a network error. The socket listener and both heartbeats stop, pending
 * main-handler work is dropped, a toast explains the error, the retry count is set to its maximum
 * and the activity finishes.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.login.StartAppActivity;

public class StartAppNetworkErrorRunnable implements Runnable {
	final StartAppActivity activity;

	public StartAppNetworkErrorRunnable(StartAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SocketClient.getInstance().clearListener();
		SocketClient.getInstance().stopHeartbeat();
		ChatSocketManager.getInstance().stopHeartbeat();
		// A null token makes removeCallbacksAndMessages drop every pending callback and message on
		// the shared main handler, not only this activity's.
		MyApplication.gMainHandler.removeCallbacksAndMessages(null);
		ToastUtil.showMessage(this.activity, this.activity.getString(R.string.start_network_error_tips));
		SocketClient.getInstance().setRetryCountToMax();
		this.activity.finish();
	}
}
