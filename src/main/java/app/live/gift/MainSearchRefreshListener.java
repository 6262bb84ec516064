/*
 * On pull-to-refresh, resets the search page index to 1 and then calls notifyLoginState(true).
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.MainSearchActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

/**
 * MainSearch的刷新监听
 * 
 */
public class MainSearchRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final MainSearchActivity activity;

	public MainSearchRefreshListener(MainSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		MainSearchActivity.setPageIndex(activity, (short) 1);
		activity.notifyLoginState(true);
	}

}
