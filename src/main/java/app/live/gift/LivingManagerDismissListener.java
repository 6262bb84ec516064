/*
 * Dismiss callback for the living manager window. It hides the window's frame view whenever the
 * popup is dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.LivingManagerWindow;

public class LivingManagerDismissListener implements PopupWindow.OnDismissListener {

    final LivingManagerWindow owner;


    public LivingManagerDismissListener(LivingManagerWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (LivingManagerWindow.getFrameView(owner) != null) {
            LivingManagerWindow.getFrameView(owner).setVisibility(View.GONE);
        }
    }
}
