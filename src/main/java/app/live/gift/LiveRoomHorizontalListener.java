/*
 * Tracks the live room's horizontal list. Selecting a new page records its index and queues a page
 * request. When scrolling stops, room entry is scheduled after a delay.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.horizontalView.HorizontalListView;

/**
 * 横向ListView滑动监听
 * 
 */
public class LiveRoomHorizontalListener implements HorizontalListView.OnScrollListener {
	final LiveRoomActivity activity;

	public LiveRoomHorizontalListener(LiveRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int pageIndex) {
		// Selecting the page that is already current sends nothing.
		if (LiveRoomActivity.getCurrentPage(activity) == pageIndex) {
			return;
		}
		LiveRoomActivity.setCurrentPage(activity, pageIndex);
		// The registry's request for id 13118 is cast to PageIndexRequest and carries the new page
		// index.
		PageIndexRequest request = (PageIndexRequest) ProtocolRegistry
				.createRequest(13118);
		request.setPage(pageIndex);
		TaskManager.getInstance().addRequest(request);
	}
	@Override
	public void onScrollIdle() {
		// 正在进入房间，不再加载其他房间
		if (LiveRoomActivity.isEnterPending(activity))
			return;
		// 滑动停止后延迟进入房间
		activity.mainHandler.removeCallbacks(activity.enterRoomRunnable);
		// Removing the earlier post first keeps at most one entry pending, so several quick stops
		// enter only once, getEnterDelay after the last stop.
		activity.mainHandler.postDelayed(activity.enterRoomRunnable, LiveRoomActivity.getEnterDelay(activity));
	}
}
