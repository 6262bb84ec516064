/*
 * Handles clicks for a WinPersonWindow. Any click first hides the frame view and closes the
 * window's JbDialog if that dialog is showing. Only the bscd_sure button goes on: when getIsLive
 * is true it sends a report request, otherwise it only shows the success toast.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.window.WinPersonWindow;

public class WinPersonReportListener implements View.OnClickListener {

    final WinPersonWindow window;

    public WinPersonReportListener(WinPersonWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (WinPersonWindow.getJbDialog(window) != null && WinPersonWindow.getJbDialog(window).isShowing()) {
            WinPersonWindow.getFrameView(window).setVisibility(View.GONE);
            WinPersonWindow.getJbDialog(window).dismiss();
        }

        switch (v.getId()) {
            case R.id.bscd_sure:
                if (!WinPersonWindow.getIsLive(window)) {
                    ToastUtil.showToast(WinPersonWindow.getContext(window), BaseApp.gContext.getString(R.string.report_success_tips));
                } else {
                    if ((WinPersonWindow.getFriend(window) != null) && (!WinPersonWindow.getFriend(window).equals(""))) {
                        // Appending getUserId to an empty string turns it into text; for example,
                        // a user id 42 becomes "42", which is passed with "0" to Live_Report.
                        String gameID = "";
                        gameID += WinPersonWindow.getFriend(window).getUserId();
                        WinPersonWindow.Live_Report(WinPersonWindow.getContext(window), "0", gameID);
                    }
                }
                break;
        }
    }
}
