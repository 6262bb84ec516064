/*
 * Pull-to-refresh handler for the follow list. Unless Throttle.isRateLimited(2000) returns true,
 * it resets to page 1 and requests that page with the current cursor. The refresh list's state is
 * dismissed after 3000 ms in every case.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeFollowActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class FollowRefreshListener implements PullToRefreshBase.OnRefreshListener {

    WoDeFollowActivity activity;

    public FollowRefreshListener(WoDeFollowActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        if (!Throttle.isRateLimited(2000)) {
            WoDeFollowActivity.setPage(activity, 1L);
            if (WoDeFollowActivity.getPage(activity) != 0) {
                activity.requestFollowList(WoDeFollowActivity.getPage(activity), WoDeFollowActivity.getCursor(activity));
            }
        }
        ToastUtil.dismissDelayed(WoDeFollowActivity.getRefreshList(activity), 3 * 1000);
    }
}
