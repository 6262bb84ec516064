/*
 * Dismiss callback for the invitation share window. It hides the window's frame view however the
 * popup was dismissed, and skips the step when that view is null.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.view.window.InvitationShareWindow;

public class InvitationShareDismissListener implements PopupWindow.OnDismissListener {

    final InvitationShareWindow owner;

    public InvitationShareDismissListener(InvitationShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (InvitationShareWindow.getFrameView(owner) != null)
            InvitationShareWindow.getFrameView(owner).setVisibility(View.GONE);
    }
}
