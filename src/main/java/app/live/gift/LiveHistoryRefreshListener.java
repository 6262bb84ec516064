/*
 * Pull-to-refresh handler that reloads the live history for whichever tab type the activity holds
 * at the moment of the pull.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeLiveHistoryActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class LiveHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener {

    WoDeLiveHistoryActivity activity;

    public LiveHistoryRefreshListener(WoDeLiveHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        WoDeLiveHistoryActivity.loadLiveHistory(activity, WoDeLiveHistoryActivity.getTabType(activity));
    }
}
