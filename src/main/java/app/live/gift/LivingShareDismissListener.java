/*
 * Dismiss callback for the living share window. It hides the window's frame view whenever the
 * popup is dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.LivingShareWindow;

public class LivingShareDismissListener implements PopupWindow.OnDismissListener {

    final LivingShareWindow owner;


    public LivingShareDismissListener(LivingShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (LivingShareWindow.getFrameView(owner) != null) {
            LivingShareWindow.getFrameView(owner).setVisibility(View.GONE);
        }
    }
}
