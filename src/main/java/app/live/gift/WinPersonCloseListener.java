/*
 * On a click, sets the WinPersonWindow's frame view to GONE and then dismisses the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.window.WinPersonWindow;

public class WinPersonCloseListener implements View.OnClickListener {
    final WinPersonWindow window;

    public WinPersonCloseListener(WinPersonWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        WinPersonWindow.getFrameView(window).setVisibility(View.GONE);
        window.dismiss();
    }
}
