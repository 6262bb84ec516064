/*
 * Drives paging of a RedWindow list from pull-to-refresh gestures, reading and writing the page
 * index through RedWindow's static accessors.
 */
package app.live.gift;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.shop.live.view.window.red.RedWindow;

public class RedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

    final RedWindow window;

    public RedRefreshListener(RedWindow window) {
        this.window = window;
    }

    // Reloads starting from the first page
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // The index is reset before it is read back, so this request always asks for page 1.
        RedWindow.setPageIndex(window, 1);
        window.getRedDatas(RedWindow.getPageIndex(window));
    }

    // Loads the current page
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // The index is left unchanged here.
        window.getRedDatas(RedWindow.getPageIndex(window));
    }
}
