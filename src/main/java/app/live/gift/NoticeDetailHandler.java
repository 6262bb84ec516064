/*
 * Handler that shows the activity's detail list when it receives code 295, the code
 * NoticeDetailLoadTask sends; any other message is ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.message.NoticeDetailActivity;

public class NoticeDetailHandler extends Handler
{
	final NoticeDetailActivity    activity;

	public NoticeDetailHandler(NoticeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 295:
			{
				this.activity.showDetails(NoticeDetailActivity.getDetailList(this.activity));

				break;
			}
			default:
			{
				break;
			}
		}
	}
}
