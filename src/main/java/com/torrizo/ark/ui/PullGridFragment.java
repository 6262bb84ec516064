/*
 * Grid version of the pull list. It sets the column count from getColumnCount after the view is
 * created. While loading more, it enables pulling from both ends. After appending a page, it
 * scrolls the grid by the height of the footer loading layout.
 */
package com.torrizo.ark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.List;

public abstract class PullGridFragment<T> extends PullAbsListFragment<T,GridView> {

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // super runs first so refreshable is found before it is used.
        super.onViewCreated(rootView, savedInstanceState);
        GridView view = refreshable.getRefreshableView();
        view.setNumColumns(getColumnCount());
    }

    @Override
    public void setLoadingMore(boolean b) {
        // The old flag is read before super updates it, so the mode changes only on a real switch:
        // BOTH while loading more, pull-from-start otherwise.
        final boolean loadingMoreSet = isLoadingMore();
        if (loadingMoreSet != b) {
            setRefreshMode(b ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        }
        super.setLoadingMore(b);
    }

    @Override
    protected void addMoreData(List<? extends T> data) {
        super.addMoreData(data);
        final PullToRefreshBase refreshView = refreshable;
        final int refreshCount = refreshView.getChildCount();
        // With exactly three children, the third child is taken as the footer LoadingLayout. The
        // grid scrolls by its content height over 1000 ms to reveal the new rows.
        if (refreshCount == 3) {
            LoadingLayout loadingLayout = (LoadingLayout) refreshView.getChildAt(2);
            if (loadingLayout != null) {
                int size = loadingLayout.getContentSize();
                GridView gv = refreshable.getRefreshableView();
                gv.smoothScrollBy(size, 1000);
            }
        }
    }
}
