/*
 * Adapter change listener that calls WKScrollView.refreshView on the view it was made for, so
 * every data change rebuilds that view's items.
 */
package listener;

import com.torrizo.shop.live.view.horizontalView.WKScrollView;

/**
 * Rebuilds the scroll view's items when its adapter reports a change.
 */
public class ScrollChangeListener implements WKScrollView.ScrollAdapter.ChangeListener {
    final WKScrollView scrollView;

    public ScrollChangeListener(WKScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onChanged() {
        WKScrollView.refreshView(scrollView);
    }
}
