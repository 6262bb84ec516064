/*
 * Hides the share window's frame view whenever the popup is dismissed, however it was closed.
 */
package app.live.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.circleofmiao.window.CircleShareWindow;

public class ShareWindowDismissListener implements PopupWindow.OnDismissListener {
    final CircleShareWindow window;

    public  ShareWindowDismissListener( CircleShareWindow window )
    {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        // Checked for null, so a dismissal with no frame view does nothing instead of throwing.
        if (CircleShareWindow.getFrameView(window) != null)
            CircleShareWindow.getFrameView(window).setVisibility(View.GONE);
    }

}
