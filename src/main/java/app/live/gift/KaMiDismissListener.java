/*
 * Confirm callback that only dismisses the card choose activity's card dialog.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;

public class KaMiDismissListener implements ToastUtil.ConfirmCallback
{
	final KaMiChooseActivity       activity;

	public KaMiDismissListener(KaMiChooseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		KaMiChooseActivity.getKaMiDialog(this.activity).dismiss();
	}
}
