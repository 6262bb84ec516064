/*
 * Places the share tip and makes it visible, using the window coordinates of the icon and of the
 * tip's parent. It must run after layout, since getWidth and the window locations are zero before
 * that.
 */
package common;

import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.activity.main.TabRoomActivity;

/**
 * Shows the share tip of TabRoomActivity centred just above the tapped share icon. It is posted
 * on the icon, so the icon is laid out when it runs.
 */
public class ShowShareTipRunnable implements Runnable {
    private final TabRoomActivity activity;
    private final String tip;
    private final View target;

    public ShowShareTipRunnable(TabRoomActivity activity, String tip, View target) {
        this.activity = activity;
        this.tip = tip;
        this.target = target;
    }

    @Override
    public void run() {
        TextView tipView = TabRoomActivity.getShareTipView(activity);
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
        // Measuring without constraints gives the tip's natural size for its new text, before it
        // has been laid out again.
        tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Both positions are taken in window coordinates, so the tip lands over the icon whatever
        // its parent is.
        int[] targetPos = new int[2];
        int[] parentPos = new int[2];
        target.getLocationInWindow(targetPos);
        ((View) tipView.getParent()).getLocationInWindow(parentPos);
        // Centres the tip over the icon. With the icon at window x 300 and 80 wide, the parent at
        // x 0 and the tip 120 wide: 300 - 0 + (80 - 120) / 2 = 280. The float division keeps half
        // pixels.
        tipView.setX(targetPos[0] - parentPos[0] + (target.getWidth() - tipView.getMeasuredWidth()) / 2f);
        // The tip's bottom edge meets the icon's top. With the icon at y 500, the parent at y 100
        // and the tip 40 high: 500 - 100 - 40 = 360.
        tipView.setY(targetPos[1] - parentPos[1] - tipView.getMeasuredHeight());
    }
}
