/*
 * Dismiss callback for a PayZSWindow that hides the parent view given at construction. That parent
 * is used unchecked, so it must be non-null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.PayZSWindow;

public class PayZSDismissListener implements PopupWindow.OnDismissListener {

    final PayZSWindow owner;

    final View parent;

    public PayZSDismissListener(PayZSWindow owner, View parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        parent.setVisibility(View.GONE);
    }
}
