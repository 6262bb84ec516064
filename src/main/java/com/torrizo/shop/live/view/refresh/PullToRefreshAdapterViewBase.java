/*
 * Lets a pull-to-refresh list or grid show an empty view over itself. setEmptyView detaches the
 * given view from wherever it was, adds it full-size to the refreshable view's parent, and passes
 * it to the refreshable view through EmptyViewSetter, which decides when to show it.
 */
package com.torrizo.shop.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import app.live.gift.EmptyViewSetter;

/**
 * Pull-to-refresh around a list or grid whose refreshable view implements EmptyViewSetter, so
 * that an empty view set on the list lands here and is laid over the list.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves emptyView over the list (out of any parent it had) and lets the list show it while
     * its adapter is empty. null removes the list's empty view.
     */
    public final void setEmptyView(View emptyView) {
        // Requires the refreshable view to implement EmptyViewSetter, or the cast below throws
        // ClassCastException. With null, nothing is added and only the null is passed on.
        if (emptyView != null) {
            ViewParent parent = emptyView.getParent();
            // A view can have only one parent, and addView throws for a child that still has one,
            // so it is removed from its old parent first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            ((ViewGroup) getRefreshableView().getParent()).addView(emptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        ((EmptyViewSetter) getRefreshableView()).setEmptyViewInternal(emptyView);
    }
}
