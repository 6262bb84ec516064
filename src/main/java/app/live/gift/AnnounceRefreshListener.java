/*
 * Ends a pull-to-refresh gesture on the announcement activity's grid at once by calling
 * onRefreshComplete with TRUE; no data is loaded first.
 */
package app.live.gift;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.shop.live.activity.shop.MyAnnounceActivity;

public class AnnounceRefreshListener implements PullToRefreshBase.OnRefreshListener
{
	final MyAnnounceActivity       activity;

	public AnnounceRefreshListener(MyAnnounceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		MyAnnounceActivity.getPullToRefreshGrid(this.activity).onRefreshComplete(Boolean.TRUE);
	}
}
