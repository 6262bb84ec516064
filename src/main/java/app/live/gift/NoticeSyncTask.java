/*
 * Syncs a fetched notice list for the current user. The items are sorted by id and mapped into
 * NoticeDTOs. The raw items are saved, then each DTO is saved with a count of 1. Finally the
 * activity's two views are refreshed and code 289 is sent to its handler.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.message.MessageActivity;
import com.torrizo.shop.live.db.MessageDao;
import com.torrizo.shop.live.dto.NoticeDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NoticeSyncTask implements Runnable
{
	final MessageActivity      activity;
	final AwardListResponse    noticeSource;

	public NoticeSyncTask(MessageActivity activity, AwardListResponse noticeSource)
	{
		this.activity     = activity;
		this.noticeSource = noticeSource;
	}

	@Override
	public void run()
	{
		// Sorting the Arrays.asList view reorders the underlying array in place, so later
		// getItems() calls see sorted items as long as they return that same array.
		Collections.sort(Arrays.asList(this.noticeSource.getItems()), new NoticeKeyComparator(this));

		List<NoticeDTO> noticeList = new ArrayList<NoticeDTO>();

		NoticeMapper.toNotices(this.noticeSource.getItems(), noticeList);

		MessageDao.saveNoticeList(BaseActivity.userPrefs.getUserId(), this.noticeSource.getItems());

		for (int i = 0; i < noticeList.size(); i++)
		{
			NoticeDTO noticeDTO = noticeList.get(i);

			// Every mapped DTO is saved with count 1 and tagged with the current user id before
			// saving.
			noticeDTO.setCount(1);
			noticeDTO.setCurrentUserId(BaseActivity.userPrefs.getUserId());

			MessageDao.saveUpdateNoticeDTO(noticeDTO);
		}

		MessageActivity.refreshWgzView(this.activity);
		MessageActivity.refreshNoticeView(this.activity);

		this.activity.mainHandler.sendEmptyMessage(289);
	}
}
