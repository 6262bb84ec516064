/*
 * Pull-to-refresh handler for fans. Unless Throttle.isRateLimited(2000) returns true, it resets to
 * page 1 and requests that page with the current cursor. The refresh list's state is dismissed
 * after 3000 ms in every case.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeFansActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class FansRefreshListener implements PullToRefreshBase.OnRefreshListener {

    WoDeFansActivity activity;

    public FansRefreshListener(WoDeFansActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        if (!Throttle.isRateLimited(2000)) {
            WoDeFansActivity.setPage(activity, 1L);
            if (WoDeFansActivity.getPage(activity) != 0) {
                activity.requestFansList(WoDeFansActivity.getPage(activity), WoDeFansActivity.getCursor(activity));
            }
        }
        ToastUtil.dismissDelayed(WoDeFansActivity.getRefreshList(activity), 3 * 1000);
    }
}
