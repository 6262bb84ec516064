/*
 * Picker wheel view that keeps a current index and a pixel offset, and draws a stack of adapter
 * views around the current item. Drags and flings feed doScroll, which turns the accumulated
 * offset into item steps, updates the current item and notifies changing listeners. A Scroller
 * drives flings and the final settle through computeScroll. Each measure and draw rebuilds the
 * stack in an off-screen LinearLayout, recycling the views it held, and scroll listeners hear
 * start on the first scroll of a gesture and finish once the wheel rests.
 */
package com.torrizo.shop.live.view.dateView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.live.gift.WheelTextAdapter;

/**
 * Vertical picker wheel: the items of a WheelTextAdapter are stacked around the current item,
 * which sits in the middle between two lines. Dragging or flinging scrolls the items; when the
 * wheel stops it settles on the nearest item. Cyclic wheels wrap around at both ends.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION_MS = 300;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /** What the scroller is running: nothing, a fling, or the settle onto the nearest item. */
    private static final int SCROLLER_IDLE = 0;
    private static final int SCROLLER_FLING = 1;
    private static final int SCROLLER_SETTLE = 2;

    private WheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;

    /** Pixels the items are moved from the resting position; one item height moves one item. */
    private int scrollingOffset;
    /**
     * Height of one row, taken from the first built row; while it is 0, scrolling and drawing do
     * nothing.
     */
    private int itemHeight;
    /**
     * True from the first scroll of a gesture until the wheel settles, so start and finish are
     * each reported once.
     */
    private boolean scrollingPerformed;

    private int scrollerMode = SCROLLER_IDLE;

    /**
     * Never attached to the window: it is measured, laid out and drawn by hand inside this view.
     */
    private final LinearLayout itemsLayout;
    private final LinkedList<View> recycledItems = new LinkedList<View>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Last scroller position seen; the scroller reports totals from 0, and the difference is what
     * moves the wheel.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        itemsLayout.removeAllViews();
        recycledItems.clear();
        scrollingOffset = 0;
        // Keeps the current item inside a shorter list; an empty list leaves it at 0.
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item, wrapping it on a cyclic wheel and ignoring it outside the
     * items otherwise. Changing listeners are told when the item changes.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // On a cyclic wheel of 12 items, -1 becomes 11 and 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /** Items drawn above and below the current one; one more than fit, for partly shown rows. */
    private int halfRange() {
        // With five visible items this is 3, so seven rows are built: the current one and three on
        // each side.
        return visibleItems / 2 + 1;
    }

    /** Refills the item stack around the current item, reusing the views it held before. */
    private void buildItems(int width) {
        // The rows built last time join the recycle list, behind any views already waiting there,
        // and are handed out again as the new rows are made.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycledItems.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = itemsCount();
        for (int i = currentItem - halfRange(); i <= currentItem + halfRange(); i++) {
            int index = i;
            if (cyclic && count > 0) {
                index = ((i % count) + count) % count;
            }
            View view;
            if (index >= 0 && index < count) {
                // poll hands the adapter a recycled view, or null once the list is empty.
                view = adapter.getItem(index, recycledItems.poll(), itemsLayout);
                view.setVisibility(VISIBLE);
            } else {
                // Past the end of a non-cyclic wheel: an empty row of the same height.
                view = adapter.getItem(0, recycledItems.poll(), itemsLayout);
                view.setVisibility(INVISIBLE);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Width is fixed and height unlimited, so each row takes its natural height; itemHeight
        // assumes every row is as tall as the first.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (itemsCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = widthSize;
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // With no width limit, one item for the current index is measured alone and its
            // natural width becomes the wheel's width; the probe view then goes back to the
            // recycle list.
            itemsLayout.removeAllViews();
            View probe = adapter.getItem(currentItem, recycledItems.poll(), itemsLayout);
            probe.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = probe.getMeasuredWidth();
            recycledItems.add(probe);
        }
        buildItems(width);
        // For example, 40 px rows and five visible items give 200 px, which an exact height
        // replaces and an at-most height can only reduce.
        int height = itemHeight * visibleItems;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        buildItems(getWidth());
        if (itemHeight == 0) {
            return;
        }
        // Place the current item's centre on the view's centre, moved by the scroll offset.
        float top = getHeight() / 2f - (halfRange() * itemHeight + itemHeight / 2f) + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();

        float centre = getHeight() / 2f;
        canvas.drawLine(0, centre - itemHeight / 2f, getWidth(), centre - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centre + itemHeight / 2f, getWidth(), centre + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are still consumed when disabled or empty, so they reach no other handler.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Asks ancestors such as a scrolling list not to take over while the finger moves on
            // the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A lift that starts no fling is reported as unhandled and settles now; a fling settles
        // later, when computeScroll sees its scroller end.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            settle();
        }
        return true;
    }

    /** Moves the items by delta pixels, changing the current item for every item height passed. */
    private void doScroll(int delta) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int count = itemsCount();
        // Division truncates toward zero: with 40 px rows, current item 5 and 90 px accumulated,
        // steps is 2, the current item becomes 3 and 10 px remain; -90 px moves to item 7 with -10
        // px left.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        boolean atEdge = false;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // A non-cyclic wheel stops at the first item: from item 1 with 90 px, steps is cut to
            // 1, and the leftover 50 px is dropped below.
            steps = currentItem;
            pos = 0;
            atEdge = true;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
            atEdge = true;
        }
        int offset = scrollingOffset - steps * itemHeight;
        if (!cyclic && ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0))) {
            // A non-cyclic wheel does not scroll past its first or last item.
            offset = 0;
            atEdge = true;
        }
        if (atEdge) {
            // The next computeScroll then finds the scroller done and moves on to settle or
            // finish.
            scroller.forceFinished(true);
        }
        // Listeners hear one change per call, from the old item straight to the new one, even when
        // several items were passed.
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChanged(old, currentItem);
        }
        scrollingOffset = offset;
        invalidate();
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Scrolls to the nearest item, then reports the end of scrolling. */
    private void settle() {
        int distance;
        // With 40 px rows, an offset of 25 is past halfway and scrolls 15 more to step one item;
        // an offset of 10 scrolls back by 10 to the same item.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            distance = (scrollingOffset > 0 ? itemHeight : -itemHeight) - scrollingOffset;
        } else {
            distance = -scrollingOffset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        scrollerMode = SCROLLER_SETTLE;
        lastScrollY = 0;
        // The scroller counts from 0, so lastScrollY restarts at 0 and computeScroll feeds the
        // distance through doScroll a frame at a time.
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION_MS);
        invalidate();
    }

    private void finishScrolling() {
        scrollerMode = SCROLLER_IDLE;
        scrollingOffset = 0;
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scrollerMode == SCROLLER_IDLE) {
            return;
        }
        boolean running = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int delta = y - lastScrollY;
        lastScrollY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        // A fling that has ended hands over to settle, which starts the settle or finishes at
        // once; a settle that has ended reports the end of scrolling.
        if (running && !scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (scrollerMode == SCROLLER_FLING) {
            settle();
        } else {
            finishScrolling();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any fling or settle in progress, and the wheel stays where it is
            // until the gesture ends.
            scroller.forceFinished(true);
            scrollerMode = SCROLLER_IDLE;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old position minus the new one, so it is negated: dragging down
            // gives a positive delta, which moves to earlier items.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            scrollerMode = SCROLLER_FLING;
            lastScrollY = 0;
            // Bounds of half the int range leave the fling effectively unlimited; doScroll stops
            // it at the ends of a non-cyclic wheel.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            invalidate();
            return true;
        }
    }
}
