/*
 * Click handler that hides the share window's frame view and then dismisses the window.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.window.CircleShareWindow;

/**
 * 点击后关闭分享窗口
 */

public class ShareWindowCloseListener implements View.OnClickListener {
    final CircleShareWindow window;

    public  ShareWindowCloseListener( CircleShareWindow window )
    {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Assumes the frame view exists; this call throws if it is null.
        CircleShareWindow.getFrameView(window).setVisibility(View.GONE);
        window.dismiss();

    }
}
