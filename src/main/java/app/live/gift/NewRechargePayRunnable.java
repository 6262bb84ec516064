/*
 * Runs an Alipay payment for the new recharge screen and passes the raw result string to the
 * activity's handler as message 1, the id NewRechargePayHandler parses.
 */
package app.live.gift;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.torrizo.shop.live.activity.shop.MyNewRechargeActivity;

public class NewRechargePayRunnable implements Runnable {
	final MyNewRechargeActivity activity;
	final String payInfo;

	public NewRechargePayRunnable(final MyNewRechargeActivity activity,
			final String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口
		String result = alipay.pay(payInfo, true);

		// The pay call returns only when the payment flow ends, so the result is handed over
		// through the handler rather than used on this thread.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		MyNewRechargeActivity.getHandler(activity).sendMessage(msg);
	}
}
