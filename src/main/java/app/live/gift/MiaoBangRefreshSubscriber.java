/*
 * Refreshes the MiaoBang fragment when a BooleanEvent with a true value arrives while the
 * fragment's header view is visible.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.main.TabHomeActivity;

public class MiaoBangRefreshSubscriber {
	final TabHomeActivity.MiaoBangFragment fragment;

	public MiaoBangRefreshSubscriber(TabHomeActivity.MiaoBangFragment fragment) {
		this.fragment = fragment;
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(BooleanEvent booleanEvent) {
		if (booleanEvent.getValue() && TabHomeActivity.MiaoBangFragment.getHeaderView(fragment).getVisibility() == View.VISIBLE) {
			// When the socket is connected, the header text is hidden (INVISIBLE keeps its space)
			// and the data is reloaded and fully replaced. Otherwise the fragment's delayed load
			// task is posted to run after 1000 ms.
			if (SocketClient.connected.get()) {
				TabHomeActivity.MiaoBangFragment.getHeaderText(fragment).setVisibility(View.INVISIBLE);
				TabHomeActivity.MiaoBangFragment.reloadData(fragment);
				fragment.loadData(PullFragment.RefreshType.ReplaceAll);
			} else {
				BaseApp.gMainHandler.postDelayed(TabHomeActivity.MiaoBangFragment.getDelayedLoadTask(fragment), 1000);
			}
		}
	}
}
