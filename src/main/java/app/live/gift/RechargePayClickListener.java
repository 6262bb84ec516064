/*
 * Handles the payment method buttons of the pay window: any click dismisses the window first.
 * wode_zfb_pay then creates a recharge order with type 5 and wode_wx_pay with type 3, each with
 * the order amount, user id and channel stored on the activity.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.MyRechargeActivity;

public class RechargePayClickListener implements View.OnClickListener {
	final MyRechargeActivity activity;

	public RechargePayClickListener(final MyRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		MyRechargeActivity.getPayWindow(activity).dismiss();
		switch (v.getId()) {
		case R.id.wode_zfb_pay:
			// The empty string and 0L are passed unchanged for every order created here.
			activity.createRechargeOrder(5,
					MyRechargeActivity.getOrderAmount(activity), "",
					MyRechargeActivity.getUserId(activity),
					MyRechargeActivity.getChannel(activity), 0L);
			break;
		case R.id.wode_wx_pay:
			activity.createRechargeOrder(3,
					MyRechargeActivity.getOrderAmount(activity), "",
					MyRechargeActivity.getUserId(activity),
					MyRechargeActivity.getChannel(activity), 0L);
			break;
		}
	}
}
