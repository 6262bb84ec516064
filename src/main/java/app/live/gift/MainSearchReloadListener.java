/*
 * When the reload dialog is confirmed, sets hasMore to true on the search activity.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.MainSearchActivity;

/**
 * MainSearch页面的重新加载监听
 * 
 */
public class MainSearchReloadListener implements ToastUtil.DialogConfirmCallback {
	final MainSearchActivity activity;

	public MainSearchReloadListener(MainSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		MainSearchActivity.setHasMore(activity, true);
	}
}
