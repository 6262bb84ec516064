/*
 * Confirm callback for a dialog on the diamond activity; confirming only sets the activity's
 * has-more flag back to true.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.MyDiamandActivity;

public class DiamandDialogListener implements ToastUtil.DialogConfirmCallback
{
	final MyDiamandActivity       activity;

	public DiamandDialogListener(MyDiamandActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		MyDiamandActivity.setHasMore(this.activity, true);
	}
}
