/*
 * When a countdown ends, sets the box office screen back to page 1 and requests the issue list
 * again for the product id it holds, so the list reloads from the start.
 */
package app.live.gift;

import cn.iwgang.countdownview.CountdownView;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeCountdownListener implements CountdownView.OnCountdownEndListener {

    WoDeBoxcofficeActivity activity;

    public BoxofficeCountdownListener(WoDeBoxcofficeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onEnd(CountdownView countdownView) {

        WoDeBoxcofficeActivity.setPage(activity, 1L);
        activity.requestIssueList(WoDeBoxcofficeActivity.getProductId(activity));
    }
}
