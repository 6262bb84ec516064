/*
 * Shows adapter items side by side and scrolls them horizontally. Touches go through a
 * GestureDetector that moves nextX on drags or starts a Scroller on flings, and then asks for
 * layout. Each onLayout clamps nextX to 0..maxX and drops children that left the screen. It then
 * adds items at either end from the adapter, reusing the dropped views, shifts every child by the
 * scroll delta, and posts another pass while a fling runs. leftViewIndex, rightViewIndex and
 * displayOffset tie the children to adapter positions. maxX is known only once the last item has
 * been measured, and a data change rebuilds the children at the same scroll position.
 */
package com.torrizo.shop.live.view.horizontalView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * List laid out left to right, scrolled by dragging and flinging, with item clicks and view
 * recycling. An OnScrollListener learns when scrolling comes to rest and when the first visible
 * item enters a page past those it has reached, a page being as many items as fit on screen.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Both callbacks come from onLayout on the UI thread.
     */
    public interface OnScrollListener {
        /** page counts from 1: the first visible item's position over the items per screen; each page once, until a reset. */
        void onPageSelected(int page);

        void onScrollIdle();
    }

    private ListAdapter adapter;
    private OnScrollListener scrollListener;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final LinkedList<View> recycled = new LinkedList<View>();

    /** Scroll position in pixels from the left edge of the first item. */
    private int currentX;
    /**
     * The target scroll position set by gestures or the Scroller. onLayout clamps it and moves
     * currentX to it.
     */
    private int nextX;
    /**
     * Stays MAX_VALUE, so there is no right limit, until fillListRight measures the last item.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Adapter positions of the first and last laid out children. */
    private int leftViewIndex = -1;
    /**
     * rightViewIndex is the next position fillListRight adds, one past the last child.
     * leftViewIndex is likewise the next one fillListLeft adds, one before the first child, so -1
     * means item 0 is first.
     */
    private int rightViewIndex;
    /** Pixels between the left edge of the first item and the left edge of the first child. */
    private int displayOffset;
    /**
     * The highest page reported so far. It only grows until reset, so scrolling back never
     * re-reports a page.
     */
    private int lastPage;
    /**
     * Set by the observer and cleared in onLayout, so several data changes before a layout cost
     * only one rebuild.
     */
    private boolean dataChanged;
    /**
     * True from the first drag or fling until a layout finds the Scroller finished. That layout
     * fires onScrollIdle once and clears it.
     */
    private boolean scrolling;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data has no usable positions, so the list goes back to the start, unlike
            // onChanged, which keeps the scroll position.
            reset();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        reset();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter from flagging and relaying out this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Positions from the old adapter mean nothing for the new one, so the children and scroll
        // state start over.
        reset();
        requestLayout();
    }

    /**
     * Selection is not supported: there is never a selected view.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported, so the call does nothing.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Uses removeAllViewsInLayout and requests no layout itself. Every caller either requests one
     * or is already inside onLayout.
     */
    private void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        lastPage = 0;
        recycled.clear();
        removeAllViewsInLayout();
    }

    /**
     * viewPos -1 appends on the right and 0 prepends on the left. The addViewInLayout flag lets
     * the child keep these parameters. Items without their own params take their own width and the
     * full height, and are measured to at most this view's size.
     */
    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Keep the scroll position and the pages reached, rebuild all children from the new data.
            int oldX = currentX;
            int oldPage = lastPage;
            // reset zeroes currentX, so nextX = oldX gives dx = -oldX. Items are then added from
            // position 0 and all shifted left by oldX. For example, with oldX 300 and a width of
            // 1000, items are added until their total width passes 1300. Items left of the screen
            // are dropped on the next pass.
            reset();
            nextX = oldX;
            lastPage = oldPage;
            dataChanged = false;
        }
        // True while a fling runs, and it advances the Scroller to the current frame, so nextX
        // follows the fling.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Hitting either end stops the fling so it does not keep pushing against the limit.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is negative when the content moves left. For example, currentX 100 and nextX 130 give
        // dx = -30, and every child moves 30px left.
        int dx = currentX - nextX;
        // Removing first lets the dropped views be handed back to getView by fill. Filling before
        // positioning lets new children be placed along with the rest. All three steps use dx
        // because the children have not moved yet.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        reportPage();

        // A running fling needs a layout every frame, so one is posted for after this pass. nextX
        // can exceed maxX when fillListRight has just learned a smaller maxX, and the next pass
        // clamps it.
        if (!scroller.isFinished() || nextX > maxX) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (scrolling) {
            scrolling = false;
            if (scrollListener != null) {
                scrollListener.onScrollIdle();
            }
        }
    }

    /**
     * With no children both edges are 0. Only the right fill then adds items, because the left one
     * also needs leftViewIndex >= 0.
     */
    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // Adds items while the right edge after the shift is still inside the view and items
        // remain.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // maxX is the scroll position where the last item's right edge meets the view's
                // right edge. For example, at currentX 0 with items 1500px wide in a 1000px view,
                // maxX is 500. Math.max keeps it at 0 when all items fit.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Each item added on the left pushes the starting point of positionItems left by its
            // width.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge will be at or past 0 after the shift is fully off screen.
        // Adding its width to displayOffset keeps the remaining children in place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            // Recycled views become convertView for the next getView.
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // The mirror case is a child whose left edge will be at or past the right side.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // The scroll delta is applied once here, then the children are laid edge to edge from
        // displayOffset, each at the top and at its measured size.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    private void reportPage() {
        // Items per page is the child count, partly visible children included, so it can change
        // with the scroll position.
        int perPage = getChildCount();
        if (scrollListener == null || perPage == 0) {
            return;
        }
        // The page is the first visible position over the items per page, plus 1. For example,
        // with 4 children, leftViewIndex -1 gives page 1, and leftViewIndex 7 (first item 8) gives
        // 8/4 + 1 = 3.
        int page = (leftViewIndex + 1) / perPage + 1;
        if (page > lastPage) {
            lastPage = page;
            scrollListener.onPageSelected(page);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children get the event first, and the detector still sees every event, so a drag
        // that starts on a child still scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Catches a drag released without a fling. The layout then finds the Scroller finished and
        // reports onScrollIdle.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished() && scrolling) {
            // Released without a fling: the list is already at rest.
            requestLayout();
        }
        return handled;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any fling. Returning true lets the detector receive the rest of the
            // gesture.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scrolling = true;
            // A leftward fling has negative velocityX and should raise the scroll position, hence
            // the minus sign. x stays within 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrolling = true;
            // Keeps a scrolling parent from taking over the drag once the list is moving.
            getParent().requestDisallowInterceptTouchEvent(true);
            // distanceX is positive when the finger moves left. Limits are applied in onLayout.
            nextX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hit rects are in this view's coordinates, like the tap. The i-th child is at adapter
            // position leftViewIndex + 1 + i.
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    int position = leftViewIndex + 1 + i;
                    OnItemClickListener listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    break;
                }
            }
            return true;
        }
    }
}
