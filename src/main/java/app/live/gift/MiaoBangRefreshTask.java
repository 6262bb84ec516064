/*
 * Reloads the MiaoBang fragment, replacing all its data, when the application's network state is
 * CONNECT_LG. In any other state a run does nothing.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.TabHomeActivity;

import java.util.TimerTask;

public class MiaoBangRefreshTask extends TimerTask {
	final TabHomeActivity.MiaoBangFragment fragment;

	public MiaoBangRefreshTask(TabHomeActivity.MiaoBangFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		if (MyApplication.netWorkState == "CONNECT_LG") {
			fragment.loadData(PullFragment.RefreshType.ReplaceAll);
		}
	}
}
