/*
 * Its methods fall into two groups: sizing calls that set the indicator's height and width, and
 * state calls that move it from pulling through release to refreshing and back again with reset.
 */
package app.live.gift;

import android.view.View;

/**
 * The indicator a pull-to-refresh view shows at its edge: it follows the pull, then shows the
 * release and refreshing states.
 */
public interface PullLoadingView {
    void setHeight(int height);

    void setWidth(int width);

    /** Height of the indicator's content, the distance to pull before a release refreshes. */
    int getContentSize();

    void hideAllViews();

    void showInvisibleViews();

    /** scaleOfLayout is the pulled distance over the content size; 1 is fully pulled. */
    void onPull(float scaleOfLayout);

    void pullToRefresh();

    void releaseToRefresh();

    void refreshing();

    void reset();

    View getView();
}
