/*
 * Delayed task that shows the no-card dialog on the choose activity; SubmitOrderCardCallback
 * schedules it for fast code 2 replies.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;

class CardRetryTask implements Runnable
{
	final SubmitOrderCardCallback   owner;

	CardRetryTask(SubmitOrderCardCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		KaMiChooseActivity.showNoKaMiDialog(this.owner.activity);
	}
}
