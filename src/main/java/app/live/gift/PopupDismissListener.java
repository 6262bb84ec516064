/*
 * Click listener that dismisses an overlay in a tab activity: the given RelativeLayout is set to
 * GONE and then detached from its container. removeView ignores a view that is not a child, so a
 * second click has no effect.
 */
package app.live.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.activity.base.TabBaseActivity;

public class PopupDismissListener implements View.OnClickListener {

    final TabBaseActivity activity;
    final RelativeLayout layout;
    final ViewGroup container;

    public PopupDismissListener(TabBaseActivity activity, RelativeLayout layout, ViewGroup container) {
        this.activity = activity;
        this.layout = layout;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        container.removeView(layout);
    }

}
