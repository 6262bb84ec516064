package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeLiveHistoryActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class LiveHistoryRefreshListener implements PullToRefreshBase.b {

    WoDeLiveHistoryActivity activity;

    public LiveHistoryRefreshListener(WoDeLiveHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a() {

        WoDeLiveHistoryActivity.loadLiveHistory(activity, WoDeLiveHistoryActivity.getTabType(activity));
    }
}
