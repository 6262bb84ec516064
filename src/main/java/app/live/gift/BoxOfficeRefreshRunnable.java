/*
 * Runnable that reloads the activity's box list when run, reading productId and issueId at run
 * time rather than when it was built.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;

public class BoxOfficeRefreshRunnable implements Runnable {
    final MyBoxcofficeActivity activity;

    public BoxOfficeRefreshRunnable(MyBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestBoxList(activity.productId, activity.issueId);
    }
}
