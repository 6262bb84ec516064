/*
 * Loads the detail entries for the activity's notice by its user id and type, and stores them on
 * the activity. It asks the handler to show them only when entries exist, then updates the
 * notice's clear count.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.message.NoticeDetailActivity;
import com.torrizo.shop.live.db.MessageDao;

public class NoticeDetailLoadTask implements Runnable
{
	final NoticeDetailActivity    activity;

	public NoticeDetailLoadTask(NoticeDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		NoticeDetailActivity.setDetailList(this.activity, MessageDao.findNoticeDetails(NoticeDetailActivity.getNotice(this.activity)
		                                                                                                   .getCurrentUserId(),
		                                                                               NoticeDetailActivity.getNotice(this.activity)
		                                                                                                   .getType()));

		// An empty result sends no message, so the screen keeps what it already showed.
		if (!ValidateUtils.isListEmpty(NoticeDetailActivity.getDetailList(this.activity)))
		{
			this.activity.mainHandler.sendEmptyMessage(295);
		}

		// Runs whether or not any details were found, and after the display message has been
		// queued, so the handler may run before or after this update.
		MessageDao.updateNoticeClearCount(NoticeDetailActivity.getNotice(this.activity)
		                                                      .getCurrentUserId(), NoticeDetailActivity.getNotice(this.activity)
		                                                                                               .getType());
	}
}
