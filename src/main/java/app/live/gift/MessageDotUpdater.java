/*
 * Shows the message activity's dot when its count is above zero, and sets it to GONE otherwise, so
 * a zero or negative count hides it. The owner is used only to reach its activity.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.message.MessageActivity;

class MessageDotUpdater implements Runnable
{
	final MessageLoadRunnable       owner;

	MessageDotUpdater(MessageLoadRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		int wgzCount = MessageActivity.getWgzCount(owner.activity);

		if (wgzCount > 0)
		{
			MessageActivity.getWgzDot(owner.activity).setVisibility(View.VISIBLE);
		}
		else
		{
			MessageActivity.getWgzDot(owner.activity).setVisibility(View.GONE);
		}
	}
}
