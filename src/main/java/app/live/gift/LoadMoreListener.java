/*
 * When the last list item comes into view and PullAbsListFragment.isFragmentLoadingMore reports
 * true for the fragment, switches the pull-to-refresh view to pull-from-end mode and sets it
 * refreshing.
 */
package app.live.gift;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.ark.ui.PullAbsListFragment;

public class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PullAbsListFragment fragment;

    public LoadMoreListener(PullAbsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (PullAbsListFragment.isFragmentLoadingMore(fragment)) {
            fragment.setModeReflect(PullToRefreshBase.Mode.PULL_FROM_END);
            ((PullToRefreshAdapterViewBase) fragment.refreshable).setRefreshing();
        }
    }
}
