/*
 * List fragment built on PullFragment that connects a GenericListAdapter to the pull view's
 * AbsListView. It starts the first refresh right after the view is created, and it either replaces
 * the rows or merges a further page without duplicates. It manages an empty-state TextView and a
 * loadingMore flag. Static accessors let helper listeners and adapters call its protected hooks.
 * Subclasses supply row layouts, item binding, click handling and the column count.
 */
package com.torrizo.ark.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.shop.live.R;

import java.util.List;

import app.live.gift.AutoLoadScrollListener;
import app.live.gift.CommonUtil;
import app.live.gift.FragmentListAdapter;
import app.live.gift.GenericListAdapter;
import app.live.gift.LoadMoreListener;
import app.live.gift.RefreshRunnable;

public abstract class PullAbsListFragment<T,V extends AbsListView> extends PullFragment<PullToRefreshAdapterViewBase<V>> implements AdapterView.OnItemClickListener {

    private GenericListAdapter<T> adapter;
    /**
     * Created when the fragment object is constructed, so it posts to that thread's looper.
     */
    private Handler handler = new Handler();
    private boolean loadingMore = false;
    private int emptyTextRes = R.string.empty_list;
    private View.OnClickListener emptyClickListener;
    private TextView emptyView;
    /**
     * Distance from the end of the list, in items, at which scrolling asks for more data. It stays
     * 0 unless changed, and while it is 0 isLoadMoreTriggered returns false.
     */
    private int loadMoreOffset = 0;

    public void setEmptyText(int res) {
        // The id is kept so bindEmptyView can apply it later. If the view already exists it is
        // updated now.
        emptyTextRes = res;
        if (emptyView != null) {
            emptyView.setText(emptyTextRes);
        }
    }

    public void setEmptyDrawable(int id) {
        if (emptyView != null) {
            // An id of -1 clears the top drawable. setBounds is needed because
            // setCompoundDrawables draws with the drawable's own bounds. The call has no effect
            // before the empty view is bound.
            Drawable top = (-1 != id) ? getResources().getDrawable(id) : null;
            if (top != null) {
                top.setBounds(0,0,top.getMinimumWidth(), top.getMinimumHeight());
            }
            emptyView.setCompoundDrawables(null, top, null, null);
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean b) {
        if (loadingMore != b) {
            loadingMore = b;
        }
    }

    public T getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may provide its own adapter through createAdapter. If it returns null, a
        // FragmentListAdapter is built from getLayoutIds(), so subclasses must be ready to answer
        // that in onCreate.
        GenericListAdapter existingAdapter = createAdapter();
        if (null != existingAdapter && existingAdapter instanceof GenericListAdapter) {
            adapter = existingAdapter;
        } else {
            adapter = new FragmentListAdapter(this, getActivity(), getLayoutIds());
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // super runs first because it looks up refreshable, which setupRefreshView uses.
        super.onViewCreated(rootView, savedInstanceState);
        setupRefreshView();
        // The initial refresh is queued ahead of any other pending messages, so it runs soon after
        // the view is set up.
        handler.postAtFrontOfQueue(new RefreshRunnable(this));
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the AdapterView's own adapter and cast to T without a check.
        onItemClicked((T) parent.getAdapter().getItem(position));
    }

    protected GenericListAdapter createAdapter() {
        return null;
    }

    public GenericListAdapter<T> getAdapter() {
        return adapter;
    }

    protected abstract int[] getLayoutIds();

    protected int getItemType(int position) {
        return 0;
    }

    protected int getAdapterCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    protected boolean isAdapterEmpty() {
        return getAdapterCount() == 0;
    }

    protected abstract int getColumnCount();

    protected void setEmptyView(View view) {
        ((AbsListView) refreshable.getRefreshableView()).setEmptyView(view);
    }

    public void setData(List<? extends T> data) {
        refreshData(data, RefreshType.ReplaceAll);
    }

    /** Replaces the rows with data, like setData. */
    public void refreshData(List<? extends T> data) {
        refreshData(data, RefreshType.ReplaceAll);
    }

    /** Redraws the rows from the current data. */
    public void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * onRefreshStart runs before the data changes: on ReplaceAll it stamps the refresh time, and
     * in both cases it ends the spinner. After loading, the library's current-mode field is reset
     * to pull-from-start through reflection.
     */
    public void refreshData(List<? extends T> data, RefreshType rt) {
        onRefreshStart(rt);
        switch (rt) {
            case ReplaceAll:
                replaceData(data);
                break;
            case LoadMore:
                addMoreData(data);
                break;
        }
        setModeReflect(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    protected void addMoreData(List<? extends T> nextData) {
        // Auto-notify is turned off so each add during the merge does not redraw the list. One
        // notify follows the whole batch.
        if (!CommonUtil.isEmpty(nextData)) {
            adapter.setAutoNotify(false);
            mergeItems(nextData);
            notifyDataSetChanged();
        } else {
            // When CommonUtil.isEmpty reports no further items, subclasses can react in
            // onDataEmpty.
            onDataEmpty();
        }
    }

    protected void onDataEmpty() {
    }

    @Override
    protected void onPullRefresh() {
        // If more can be loaded and the list is showing, the pull view is put into its refreshing
        // state rather than loading directly. Otherwise a full replace is requested.
        if (canLoadMore() && isRefreshViewVisible()) {
            startRefreshing();
        } else {
            refresh(RefreshType.ReplaceAll);
        }
    }

    public boolean canLoadMore() {
        return true;
    }

    protected void onScrollStateChanged(int scrollState) {
    }

    protected void onScroll(AbsListView view, int firstVisibileItem, int visibleItemCount, int totalItemCount) {

    }

    protected abstract void bindItemView(View view, T item, int position);

    protected abstract void onItemClicked(T item);

    /*
     * Static accessors for the adapter and listeners in app.live.gift, which cannot reach the
     * protected hooks above.
     */
    public static int itemTypeOf(PullAbsListFragment fragment, int position) {
        return fragment.getItemType(position);
    }

    public static void bindItemViewOf(PullAbsListFragment fragment, View view, Object item, int position) {
        fragment.bindItemView(view, item, position);
    }

    public static void dispatchScrollStateChanged(PullAbsListFragment fragment, int scrollState) {
        fragment.onScrollStateChanged(scrollState);
    }

    public static void dispatchScroll(PullAbsListFragment fragment, AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public static boolean shouldLoadMore(PullAbsListFragment fragment, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        return fragment.isLoadMoreTriggered(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public static boolean isFragmentLoadingMore(PullAbsListFragment fragment) {
        return fragment.loadingMore;
    }

    protected void setupRefreshView() {
        // Wires click, last-item and scroll listeners to this fragment through helper classes.
        // Then it creates the empty view, binds it and applies the stored text. Requires
        // refreshable, which is set in PullFragment.onViewCreated.
        final PullToRefreshAdapterViewBase pull = refreshable;
        final AbsListView v = (AbsListView)pull.getRefreshableView();
        v.setAdapter(adapter);
        v.setOnItemClickListener(this);

        pull.setOnLastItemVisibleListener(new LoadMoreListener(this));
        pull.setOnScrollListener(new AutoLoadScrollListener(this));
        View emptyView = createEmptyView();
        bindEmptyView(emptyView);
        setEmptyView(emptyView);
        setEmptyText(emptyTextRes);
    }

    private boolean isLoadMoreTriggered(int firstVisibileItem, int visibleItemCount, int totalItemCount) {
        // Requires all of: a positive offset, loadingMore set, no refresh in progress, and the
        // list exactly at the offset from the end.
        return loadMoreOffset > 0 && loadingMore && !refreshable.isRefreshing() && isAtEnd(firstVisibileItem, visibleItemCount, totalItemCount);
    }

    private boolean isAtEnd(int firstVisibileItem, int visibleItemCount, int totalItemCount) {
        // This test uses equality, so it fires at one scroll position only. For example, with 50
        // items, first visible 40 and 7 visible, 50 - 47 = 3, which matches only when
        // loadMoreOffset is 3. The list must also hold more than that offset.
        boolean atEnd = totalItemCount - (firstVisibileItem + visibleItemCount) == loadMoreOffset;
        return totalItemCount > loadMoreOffset && atEnd;
    }

    protected View createEmptyView() {
        return CommonUtil.inflate(getActivity(), R.layout.empty);
    }

    protected void bindEmptyView(View view) {
        emptyView = (TextView) view.findViewById(R.id.empty);
        if (null != emptyView) {
            emptyView.setText(emptyTextRes);
            if (null != emptyClickListener) {
                emptyView.setOnClickListener(emptyClickListener);
            }
        }
    }

    protected void replaceData(List<? extends T> data) {
        // Swaps all rows. It then shows the pull view, hides the no-network text and makes the
        // inner list visible.
        adapter.replaceAll(data);

        showRefreshView();

        ((AbsListView)refreshable.getRefreshableView()).setVisibility(View.VISIBLE);
    }

    protected boolean isSameItem(T leftTag, T rightTag) {
        // The default compares with equals on the new item, so new items must not be null.
        return leftTag.equals(rightTag);
    }

    /**
     * Adds each new item only if no row matches it under isSameItem. The cost is new items ×
     * current rows.
     */
    protected void mergeItems(List<? extends T> newItems) {
        for (T ni : newItems) {
            // The count is re-read for each new item, so items added earlier in this batch are
            // also compared.
            int count = getAdapterCount();
            boolean isSame = false;
            for (int i = 0; i < count; ++i) {
                if (isSameItem(ni, getItem(i))) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                adapter.add(ni);
            }
        }
    }

    @Override
    protected boolean isRefreshIntervalElapsed() {
        // An empty adapter always counts as stale, so an empty list refreshes whenever it is
        // checked.
        return isAdapterEmpty() || super.isRefreshIntervalElapsed();
    }
}
