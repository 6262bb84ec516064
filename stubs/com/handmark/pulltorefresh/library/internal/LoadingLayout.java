// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), not served on Maven Central: only the members this app calls.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer shown while a pull-to-refresh view is pulled: an arrow that turns when a
 * release would refresh, and a spinner while refreshing.
 */
public class LoadingLayout extends FrameLayout {
    private final TextView arrowView;
    private final ProgressBar progressBar;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        arrowView = new TextView(context);
        arrowView.setText(footer ? "\u2191" : "\u2193");
        arrowView.setTextSize(20);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    /**
     * Height of the visible content, which is how far the list must be pulled before a release
     * refreshes.
     */
    public int getContentSize() {
        return getHeight();
    }

    public void pullToRefresh() {
        progressBar.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0);
    }

    public void releaseToRefresh() {
        arrowView.setRotation(180);
    }

    public void refreshing() {
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void reset() {
        progressBar.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0);
    }
}
