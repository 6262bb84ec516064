/*
 * Pull-to-refresh callbacks that run the fragment's refresh through BaseApp.runAsync. Pulling down
 * refreshes with the default refresh type, and pulling up with the load-more type.
 */
package app.live.gift;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.ark.ui.PullFragment;

public class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final PullFragment fragment;

    public RefreshListener(PullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        BaseApp.runAsync(new LoadMoreRunnable(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        BaseApp.runAsync(new ReplaceAllRunnable(this));
    }
}
