// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), not served on Maven Central: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Wraps a scrollable view of type T between a header and a footer LoadingLayout. Pulling past the
 * top (or bottom) edge by more than the header height and releasing starts a refresh, which is
 * reported to the refresh listener; onRefreshComplete scrolls the header away again.
 *
 * The children are, in order: header LoadingLayout, a FrameLayout holding the refreshable view,
 * footer LoadingLayout. Negative padding keeps header and footer off screen until pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges may be pulled. */
    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY and the older names PULL_DOWN_TO_REFRESH
         * and PULL_UP_TO_REFRESH. This one has only these four.
         */
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * The library also has MANUAL_REFRESHING and OVERSCROLLING states. Here setRefreshing goes
     * straight to REFRESHING.
     */
    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
    }

    /** Called for a refresh from either edge. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Tells the two edges apart: pull down at the start, pull up at the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** A pull moves the content by the finger distance divided by this. */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_MS = 250;
    private static final int LOADING_LAYOUT_DP = 60;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * The edge of the pull in progress, or of the last one. Some screens write this field by
     * reflection, so it must keep this name and type.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingLayoutSize;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private int mTouchSlop;
    private float mInitialY;
    private float mLastY;
    private boolean mIsBeingDragged;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Unlike the library, this only passes attrs on to createRefreshableView. It reads none of the
     * library's own layout attributes such as ptrMode, so the mode comes only from setMode.
     */
    private void init(Context context, AttributeSet attrs) {
        // Only vertical pulling exists here. The library also supports horizontal refreshable
        // views.
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingLayoutSize = (int) (LOADING_LAYOUT_DP * getResources().getDisplayMetrics().density);

        mRefreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mHeaderLayout = new LoadingLayout(context, false);
        mFooterLayout = new LoadingLayout(context, true);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingLayoutSize));
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingLayoutSize));
        setPadding(0, -mLoadingLayoutSize, 0, -mLoadingLayoutSize);
    }

    /** Builds the wrapped view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        mCurrentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Starts a refresh at the current edge and shows its loading layout. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts a refresh at the current edge; the listener is called either way, doScroll only
     * decides whether the loading layout scrolls into view.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setState(State.REFRESHING, doScroll);
        }
    }

    public final void onRefreshComplete() {
        onRefreshComplete(true);
    }

    /**
     * Ends a running refresh and scrolls the loading layout away. resetLabel false leaves the
     * loading layouts showing their refreshing state until the next pull.
     */
    public final void onRefreshComplete(boolean resetLabel) {
        if (isRefreshing()) {
            mState = State.RESET;
            mIsBeingDragged = false;
            if (resetLabel) {
                mHeaderLayout.reset();
                mFooterLayout.reset();
            }
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialY = mLastY = event.getY();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            float dy = y - mLastY;
            // By default the library also requires the vertical move to be larger than the
            // horizontal one before a drag starts. Here only the vertical distance past the touch
            // slop counts.
            if (Math.abs(dy) > mTouchSlop) {
                if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mLastY = y;
                    mIsBeingDragged = true;
                    mCurrentMode = Mode.PULL_FROM_START;
                } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mLastY = y;
                    mIsBeingDragged = true;
                    mCurrentMode = Mode.PULL_FROM_END;
                }
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Moves the content with the finger and switches between pull and release states. */
    private void pullEvent() {
        int value;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            value = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
        } else {
            value = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
        }
        scrollTo(0, value);
        int distance = Math.abs(value);
        if (distance > mLoadingLayoutSize) {
            if (mState != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        } else if (mState != State.PULL_TO_REFRESH) {
            setState(State.PULL_TO_REFRESH, false);
        }
    }

    private void setState(State state, boolean doScroll) {
        mState = state;
        LoadingLayout layout = (mCurrentMode == Mode.PULL_FROM_END) ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                mHeaderLayout.reset();
                mFooterLayout.reset();
                smoothScrollTo(0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                if (doScroll) {
                    smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingLayoutSize : -mLoadingLayoutSize);
                }
                callRefreshListener();
                break;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }
}
