/*
 * Shows the message activity's notice dot when the notice count is above zero, and sets it to GONE
 * for zero or less. The owner is used only to reach its activity.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.message.MessageActivity;

class NoticeDotUpdater implements Runnable
{
	final MessageLoadRunnable       owner;

	NoticeDotUpdater(MessageLoadRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		int noticeCount = MessageActivity.getNoticeCount(owner.activity);

		if (noticeCount > 0)
		{
			MessageActivity.getNoticeDot(owner.activity).setVisibility(View.VISIBLE);
		}
		else
		{
			MessageActivity.getNoticeDot(owner.activity).setVisibility(View.GONE);
		}
	}
}
