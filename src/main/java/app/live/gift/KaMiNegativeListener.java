/*
 * Confirm callback that asks the card choose activity to request its transfer progress.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;

public class KaMiNegativeListener implements ToastUtil.ConfirmCallback
{
	final KaMiChooseActivity       activity;

	public KaMiNegativeListener(KaMiChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		KaMiChooseActivity.requestKaMiTransferProgress(this.activity);
	}
}
