/*
 * Forwards list scroll callbacks to a PullAbsListFragment through its static dispatch helpers. On
 * each scroll it also asks the fragment whether to load more. When the answer is yes, it switches
 * the pull-to-refresh view to pull-from-end mode through setModeReflect and sets it refreshing.
 */
package app.live.gift;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.ui.PullAbsListFragment;

public class AutoLoadScrollListener implements AbsListView.OnScrollListener {
    final PullAbsListFragment fragment;

    public AutoLoadScrollListener(PullAbsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        PullAbsListFragment.dispatchScrollStateChanged(fragment, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The load-more check runs before the scroll is dispatched. The dispatch at the end
        // happens whether or not loading started.
        if (PullAbsListFragment.shouldLoadMore(fragment, firstVisibleItem, visibleItemCount, totalItemCount)) {
            fragment.setModeReflect(PullToRefreshBase.Mode.PULL_FROM_END);
            ((PullToRefreshAdapterViewBase) fragment.refreshable).setRefreshing(false);
        }

        PullAbsListFragment.dispatchScroll(fragment, view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
