/*
 * Pull-to-refresh handler for the diamond list. It resets the loaded count to 1, requests that
 * first page, and asks ToastUtil to dismiss the refresh list's state after 3000 ms, whether or not
 * the request has returned.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeDiamandMXActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class DiamandRefreshListener2 implements PullToRefreshBase.OnRefreshListener {

    WoDeDiamandMXActivity activity;

    public DiamandRefreshListener2(WoDeDiamandMXActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        WoDeDiamandMXActivity.setLoadedCount(activity, 1L);
        activity.requestDiamondList(WoDeDiamandMXActivity.getLoadedCount(activity));
        ToastUtil.dismissDelayed(WoDeDiamandMXActivity.getRefreshList(activity), 3 * 1000);
    }
}
