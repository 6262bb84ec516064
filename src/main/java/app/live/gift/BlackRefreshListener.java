/*
 * On a pull-to-refresh gesture on the WoDeBlackActivity list, calls its notifyLoginState with
 * true; the listener holds no state of its own.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeBlackActivity;
import com.torrizo.shop.live.view.refresh.PullToRefreshBase;

public class BlackRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final WoDeBlackActivity activity;

    public BlackRefreshListener(WoDeBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.notifyLoginState(true);
    }
}
