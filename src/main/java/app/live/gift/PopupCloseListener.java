/*
 * Click listener that closes an overlay in a tab activity by hiding the given RelativeLayout and
 * removing it from its container. A repeated click is harmless, because removeView does nothing
 * for a view that is no longer a child.
 */
package app.live.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.activity.base.TabBaseActivity;

public class PopupCloseListener implements View.OnClickListener {

    final TabBaseActivity activity;
    final RelativeLayout layout;
    final ViewGroup container;

    public PopupCloseListener(TabBaseActivity activity, RelativeLayout layout, ViewGroup container) {
        this.activity = activity;
        this.layout = layout;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        layout.setVisibility(View.GONE);
        container.removeView(layout);
    }

}
