/*
 * Main-thread handler for the message screen. Code 291, which MessageWgzLoadTask sends once
 * messages are stored, displays the activity's stored messages; every other code is ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.message.MessageWGZActivity;

public class MessageWgzHandler extends Handler
{
	final MessageWGZActivity       activity;

	public MessageWgzHandler(MessageWGZActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 291:
			{
				this.activity.showMessages(MessageWGZActivity.getMessages(this.activity));

				break;
			}
			default:
			{
				break;
			}
		}
	}
}
