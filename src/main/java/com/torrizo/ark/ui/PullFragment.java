/*
 * Base fragment for a pull-to-refresh view with a loading overlay and a tap-to-retry no-network
 * text. refresh checks the network, then showLoading and the subclass's loadData. The subclass
 * reports arrival through onRefreshStart, which records the time and ends the spinner. Becoming
 * visible refreshes only once refreshInterval has passed since the last full refresh. An
 * EventDispatcher subscriber and a SwitchStates listener are registered in onCreate and removed in
 * onDestroy. Reflection is used to stop a list fling and to set the library's current mode.
 */
package com.torrizo.ark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torrizo.shop.live.R;
import com.torrizo.ark.base.BaseFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.live.gift.EventDispatcher;
import app.live.gift.NetworkUtils;
import app.live.gift.Observable;
import app.live.gift.RefreshListener;
import app.live.gift.ReloadListener;
import app.live.gift.RetryClickListener;
import app.live.gift.SwitchStates;
import app.live.gift.TimeConfig;
import app.live.gift.ToggleEventHandler;

public abstract class PullFragment<T extends PullToRefreshBase> extends BaseFragment {
    public T refreshable;
    public View loadingView;
    public TextView noNetworkView;
    /**
     * The minimum gap, in milliseconds, between automatic full refreshes. The default is one
     * TimeConfig.Unit.
     */
    private long refreshInterval = TimeConfig.Unit.toMillis(1);
    /**
     * 0 makes the interval count as elapsed at the first check, because the current time is far
     * larger than any interval.
     */
    private long lastRefreshTime = 0;
    private Field flingRunnableField = null;
    private Method endFlingMethod = null;
    private Object eventSubscriber = new ToggleEventHandler(this);
    private Observable.Listener<Boolean> refreshCallback = new ReloadListener(this);

    public enum RefreshType {
        ReplaceAll,
        LoadMore,
    }

    protected void setLastRefreshTime(long time) {
        this.lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setRefreshInterval(long value) {
        this.refreshInterval = value;
    }

    public void setRefreshMode(PullToRefreshBase.Mode mode) {
        if (null != refreshable) {
            refreshable.setMode(mode);
        }
    }

    public boolean isRefreshViewVisible() {
        return refreshable.getVisibility() == View.VISIBLE;
    }

    public RefreshType getDefaultRefreshType() {
        return RefreshType.ReplaceAll;
    }

    public void refresh() {
        refresh(RefreshType.ReplaceAll);
    }

    public void startRefreshing() {
        refreshable.setRefreshing();
    }

    public void setRefreshing(boolean b) {
        refreshable.setRefreshing(b);
    }

    public void refresh(RefreshType rt) {
        // Loading is skipped only when the network is down and shouldShowNoNetwork agrees. If the
        // subclass returns false, loading goes ahead offline.
        if (!NetworkUtils.isNetworkAvailable() && shouldShowNoNetwork()) {
            showNoNetwork();
        } else {
            if (View.VISIBLE == noNetworkView.getVisibility()) {
                noNetworkView.setVisibility(View.INVISIBLE);
            }
            doRefresh(rt);
        }
    }

    protected boolean shouldShowNoNetwork() {
        return true;
    }

    // Looks up AbsListView's private fling runnable so a running fling can be stopped.
    private void initFling() {
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);
            endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            // Any lookup failure leaves endFlingMethod null, which turns stopFling into a no-op.
            endFlingMethod = null;
        }
    }

    public void stopFling() {
        if (endFlingMethod != null) {
            try {
                // Reads the fling runnable from the inner AbsListView and ends it. Errors such as
                // a null runnable are swallowed.
                endFlingMethod.invoke(flingRunnableField.get(refreshable.getRefreshableView()));
            } catch (Exception e) {
            }
        }
    }

    protected abstract void loadData(RefreshType rt);

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Reset on each view creation, so a recreated view refreshes the next time it becomes
        // visible.
        setLastRefreshTime(0);
        super.onViewCreated(rootView, savedInstanceState);
        // The layout must contain pull_view, loading and no_network. bindListeners dereferences
        // the first and last without a null check.
        refreshable = (T) rootView.findViewById(R.id.pull_view);
        loadingView = rootView.findViewById(R.id.loading);
        noNetworkView = (TextView) rootView.findViewById(R.id.no_network);
        bindListeners();
        initFling();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        checkAndRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void onRefreshStart(RefreshType rt) {
        // Only a full replace stamps the refresh time and resets the pull label. A load-more just
        // hides the loading view and ends the spinner.
        if (rt == RefreshType.ReplaceAll) {
            setLastRefreshTime(System.currentTimeMillis());
            hideLoading(true);
        } else {
            hideLoading(false);
        }
    }

    protected void checkAndRefresh() {
        if (isRefreshIntervalElapsed()) {
            onPullRefresh();
        }
    }

    protected boolean isRefreshIntervalElapsed() {
        // For example, after setRefreshInterval(60000), a check 30 seconds after the last full
        // refresh fails (30000 > 60000 is false), so no refresh happens.
        return System.currentTimeMillis() - getLastRefreshTime() > refreshInterval;
    }

    protected void onPullRefresh() {
        refresh(RefreshType.ReplaceAll);
    }

    protected void doRefresh(RefreshType rt) {
        showLoading();
        loadData(rt);
    }

    public void setModeReflect(PullToRefreshBase.Mode mode) {
        try {
            // Writes the library's private current-mode field directly, bypassing setMode.
            // Failures are ignored.
            Field mCurrentMode = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
            mCurrentMode.setAccessible(true);
            mCurrentMode.set(refreshable, mode);
        } catch (Exception e) {}
    }

    public void onRefreshed() {
    }

    private void bindListeners() {
        noNetworkView.setOnClickListener(new RetryClickListener(this));
        refreshable.setOnRefreshListener(new RefreshListener(this));
    }

    public RefreshType getLoadMoreType() {
        return RefreshType.LoadMore;
    }

    protected void showNoNetwork() {
        refreshable.setVisibility(View.INVISIBLE);
        noNetworkView.setVisibility(View.VISIBLE);
        hideLoading(false);
    }

    protected void showLoading() {
        // The full-screen loading view appears only when the pull view is hidden, such as on first
        // load or after a no-network state. If shouldShowLoading is false, it is then forced GONE.
        if (!isRefreshViewVisible()) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (!shouldShowLoading()) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoadingIfHidden() {
        // Swaps the pull view out for the loading view, unless loading is already showing.
        if (View.VISIBLE != loadingView.getVisibility()) {
            loadingView.setVisibility(View.VISIBLE);
            refreshable.setVisibility(View.GONE);
        }
    }

    protected void hideLoading(boolean resetLable) {
        loadingView.setVisibility(View.GONE);
        T refrenceView = refreshable;
        // onRefreshComplete is called only while a refresh is running. The flag decides whether
        // the pull label resets.
        if (refrenceView.isRefreshing()) {
            refrenceView.onRefreshComplete(resetLable);
        }
    }

    protected void showRefreshView() {
        refreshable.setVisibility(View.VISIBLE);
        noNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shouldRegister methods are called again in onDestroy, so an override must return the
        // same value both times for each registration to be undone.
        if (shouldRegisterEventBus()) {
            EventDispatcher.getInstance().register(eventSubscriber);
        }
        if (shouldRegisterListener()) {
            SwitchStates.addPrimaryListener(refreshCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldRegisterEventBus()) {
            EventDispatcher.getInstance().unregister(eventSubscriber);
        }
        if (shouldRegisterListener()) {
            SwitchStates.removePrimaryListener(refreshCallback);
        }
    }

    public boolean shouldRegisterEventBus() {
        return true;
    }

    public boolean shouldRegisterListener() {
        return true;
    }

    public void onHidden() {
    }

    public boolean shouldShowLoading() {
        return true;
    }
}
