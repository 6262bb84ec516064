/*
 * Dismiss callback for the gift window that hides the parent view passed in at construction. A
 * null parent is skipped, so the listener can be built without one.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.GiftWindow;

/**
 * 弹出礼物框的消失监听事件
 */
public class GiftWindowDismissListener implements PopupWindow.OnDismissListener {

    final GiftWindow owner;

    final View parent;

    public GiftWindowDismissListener(GiftWindow owner, View parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }
}
