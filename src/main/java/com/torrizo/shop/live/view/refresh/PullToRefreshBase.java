/*
 * Adapts the pull-to-refresh library's view for the app. An int constructor maps mode numbers to
 * library Mode values, and setOnRefreshListener wraps a listener with no arguments in the
 * library's generic one. dispatchTouchEvent drops every touch while a refresh runs unless that is
 * switched off.
 */
package com.torrizo.shop.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The app's pull-to-refresh base: the library view with an int mode, argument-less refresh
 * callbacks, and an option to block scrolling while a refresh runs.
 */
public abstract class PullToRefreshBase<T extends View> extends com.handmark.pulltorefresh.library.PullToRefreshBase<T> {

    /** Mode bits for the int constructor. */
    private static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    private static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    /**
     * Both bits set: 1 | 2.
     */
    private static final int MODE_BOTH = 0x3;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private boolean disableScrollingWhileRefreshing = true;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    /** mode: 1 pull down, 2 pull up, 3 both; anything else turns pulling off. */
    public PullToRefreshBase(Context context, int mode) {
        super(context);
        // For example, 2 maps to PULL_FROM_END. Combinations are matched whole, so only 1, 2 and 3
        // enable pulling, and 0, 4 or any other value disables it.
        switch (mode) {
            case MODE_PULL_DOWN_TO_REFRESH:
                setMode(Mode.PULL_FROM_START);
                break;
            case MODE_PULL_UP_TO_REFRESH:
                setMode(Mode.PULL_FROM_END);
                break;
            case MODE_BOTH:
                setMode(Mode.BOTH);
                break;
            default:
                setMode(Mode.DISABLED);
                break;
        }
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(final OnRefreshListener listener) {
        // Each call replaces the library listener, so only the last listener set is called. The
        // listener is called on every refresh and must not be null.
        setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<T>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<T> refreshView) {
                listener.onRefresh();
            }
        });
    }

    /** true (the default) swallows touches on the content while a refresh runs. */
    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes every event, the lift included, so neither
        // the pull header nor the content reacts until the refresh ends.
        if (disableScrollingWhileRefreshing && isRefreshing()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
