package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.message.MessageWGZActivity;
import com.torrizo.shop.live.db.MessageDao;

/**
 * Loads the current user's messages from MessageDao with flag false and relation 0, and stores
 * them on the activity.
 */
public class MessageWgzLoadTask implements Runnable
{
	final MessageWGZActivity   activity;

	public MessageWgzLoadTask(MessageWGZActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		MessageWGZActivity.setMessages(this.activity,MessageDao.findMessagesByRelation(false, BaseActivity.userPrefs.getUserId(), (short) 0));
		// Sent after the list is stored, so MessageWgzHandler reads the new messages when it
		// handles code 291.
		this.activity.mainHandler.sendEmptyMessage(291);
	}
}
