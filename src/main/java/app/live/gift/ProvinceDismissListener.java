/*
 * Dismiss callback for the province window that hides the parent view given at construction. That
 * parent is used unchecked, so it must be non-null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.ProvinceWindow;

public class ProvinceDismissListener implements PopupWindow.OnDismissListener {

    final ProvinceWindow owner;

    final View parent;

    public ProvinceDismissListener(ProvinceWindow owner, View parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.setVisibility(View.GONE);
    }
}
