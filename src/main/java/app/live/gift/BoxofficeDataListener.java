/*
 * When an issue is picked in the scroll selector, stores its issue id, resets paging to the first
 * page and requests that page for the current product.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeDataListener implements ShopBoxScrollAdapter.SelectListener {
    final WoDeBoxcofficeActivity activity;

    public BoxofficeDataListener(WoDeBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(IssueState issueState) {
        WoDeBoxcofficeActivity.setIssueId(activity, issueState.getIssueId());
        // Paging restarts at 1 so a newly picked issue never continues the previous issue's page
        // number.
        WoDeBoxcofficeActivity.setPage(activity, 1L);
        activity.requestPageList(WoDeBoxcofficeActivity.getProductId(activity), WoDeBoxcofficeActivity.getIssueId(activity), WoDeBoxcofficeActivity.getPage(activity));
    }
}
