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
        // Any click first closes the report dialog if it is showing.
        if (window.getJbDialog() != null && window.getJbDialog().isShowing()) {
            window.getFrameView().setVisibility(View.GONE);
            window.getJbDialog().dismiss();
        }

        switch (v.getId()) {
            case R.id.bscd_sure:
                // Outside a live session only the success toast is shown, and no report is sent.
                if (!window.getIsLive()) {
                    ToastUtil.showToast(window.getContext(), BaseApp.gContext.getString(R.string.report_success_tips));
                } else {
                    if ((window.getFriend() != null) && (!window.getFriend().equals(""))) {
                        // String concatenation turns the game id, whatever its type, into the text
                        // passed to Live_Report.
                        String gameID = "";
                        gameID += window.getFriend().getGameId();
                        WinPersonWindow.Live_Report(window.getContext(), "0", gameID);
                    }
                }
                break;
        }
    }
}
