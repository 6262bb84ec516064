/*
 * On pull-to-refresh, resets the diamond activity to page 1 and requests that page, so a refresh
 * always starts again from the first page.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.shop.MyDiamandActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class DiamandRefreshListener implements PullToRefreshBase.OnRefreshListener
{
	final MyDiamandActivity        activity;

	public DiamandRefreshListener(MyDiamandActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		MyDiamandActivity.setPage(this.activity, 1);
		this.activity.requestDiamondList(MyDiamandActivity.getPage(this.activity));
	}
}
