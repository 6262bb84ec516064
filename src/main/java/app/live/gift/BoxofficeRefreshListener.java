/*
 * Pull-to-refresh resets the page to 1 and requests that first page again for the current product
 * and issue, keeping the issue last chosen through BoxofficeDataListener.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class BoxofficeRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final WoDeBoxcofficeActivity activity;

    public BoxofficeRefreshListener(WoDeBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        WoDeBoxcofficeActivity.setPage(activity, 1L);
        activity.requestPageList(WoDeBoxcofficeActivity.getProductId(activity), WoDeBoxcofficeActivity.getIssueId(activity), WoDeBoxcofficeActivity.getPage(activity));
    }
}
