/*
 * Confirm callback that starts the card exchange request on the card choose activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;

public class KaMiPositiveListener implements ToastUtil.ConfirmCallback
{
	final KaMiChooseActivity       activity;

	public KaMiPositiveListener(KaMiChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		KaMiChooseActivity.requestKaMiExchange(this.activity);
	}
}
