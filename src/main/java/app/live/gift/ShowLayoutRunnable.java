/*
 * Delayed task that makes the layout held by its LayoutResetAnimationListener visible.
 */
package app.live.gift;

import android.view.View;

class ShowLayoutRunnable implements Runnable {
    final LayoutResetAnimationListener listener;
    ShowLayoutRunnable(LayoutResetAnimationListener listener) {
        this.listener=listener;
    }
    @Override
    public void run() {
        listener.layout.setVisibility(View.VISIBLE);
    }
}
