/*
 * Turns the raw Alipay result posted as message 1 into a toast on the recharge screen. PayResult
 * parses the string, and its status picks pay_success for 9000, pay_for_order for 8000, and
 * pay_fail for anything else, a null status included. As a Handler, it shows the toast on the
 * thread of the looper it was created with.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.MyRechargeActivity;

public class RechargePayHandler extends Handler {
	final MyRechargeActivity activity;

	public RechargePayHandler(final MyRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.parse();
			final String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.pay_success));
			} else if (TextUtils.equals(resultStatus, "8000")) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.pay_for_order));
			} else {
				// 其他值判断为支付失败
				ToastUtil.showToast(activity,
						activity.getString(R.string.pay_fail));
			}
			break;
		}
		// Any other message id is ignored.
		default:
			break;
		}
	}
}
