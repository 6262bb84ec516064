/*
 * Resets a WinPersonWindow after it is dismissed. It hides the frame view when one exists and,
 * when getIsAudience is true, lets the live room schedule its pending enter. It then refreshes the
 * window's default info and marks the window closed last.
 */
package app.live.gift;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;
import com.torrizo.shop.live.view.window.WinPersonWindow;

public class WinPersonDismissListener implements PopupWindow.OnDismissListener{
    final WinPersonWindow window;
    final Context context;

    public WinPersonDismissListener(WinPersonWindow window, Context context) {
        this.window = window;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        if (WinPersonWindow.getFrameView(window) != null) {
            WinPersonWindow.getFrameView(window).setVisibility(View.GONE);
        }


        // The context comes from the constructor, not from the window, and must be a
        // LiveRoomActivity for this call to happen.
        if ((WinPersonWindow.getIsAudience(window)) && (context instanceof LiveRoomActivity)) {

            ((LiveRoomActivity) context).schedulePendingEnter();
        }
        WinPersonWindow.refreshDefaultInfo(window);
        WinPersonWindow.setIsOpen(window, false);
    }
}
