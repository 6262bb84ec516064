/*
 * Task that asks the issue scroll view to reset its scroll width for the selected position, read
 * when the task runs rather than when it is created.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeScrollRunnable implements Runnable {

    WoDeBoxcofficeActivity activity;

    public BoxofficeScrollRunnable(WoDeBoxcofficeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        WoDeBoxcofficeActivity.getIssueScrollView(activity).resetScrollWidth(WoDeBoxcofficeActivity.getSelectedPos(activity));
    }
}
