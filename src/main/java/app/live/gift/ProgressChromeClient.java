/*
 * Attached to a WebView, it receives the page's progress and title callbacks; the title given at
 * construction is checked each time a page title arrives, so a screen opened with a title never
 * has it replaced.
 */
package app.live.gift;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the page load progress in the bar above the web view and hides it at 100. When the screen
 * was opened without a title, the page's own title fills the title bar.
 */
public class ProgressChromeClient extends WebChromeClient {
    final ProgressBar progressBar;
    final String title;
    final TextView titleView;

    public ProgressChromeClient(ProgressBar progressBar, String title, TextView titleView) {
        this.progressBar = progressBar;
        this.title = title;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any lower value shows it again if it was hidden, so a new load
        // after a finished one brings the bar back.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String receivedTitle) {
        super.onReceivedTitle(view, receivedTitle);
        if (TextUtils.isEmpty(title)) {
            titleView.setText(receivedTitle);
        }
    }
}
