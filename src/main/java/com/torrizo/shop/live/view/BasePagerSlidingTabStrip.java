/*
 * setViewPager stores the pager, registers a PageListener and builds the tabs, so it must run
 * before notifyDataSetChanged, which reads the pager. PageListener keeps currentPosition and
 * currentPositionOffset in step with the swipe and redraws. onDraw turns those two values into the
 * indicator rectangle, and onPageSelected marks the selected tab and scrolls it to the middle.
 * Each event then goes on to the optional delegate listener.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs for a ViewPager, with a line under the current tab that follows the swipe. Tapping
 * a tab shows its page. When the pager's adapter is a TabProvider, it supplies each tab's view
 * and width weight; otherwise each tab is a TextView with the page title.
 */
public class BasePagerSlidingTabStrip extends HorizontalScrollView {

    public interface TabProvider {
        View getTabView(int position);

        /** Share of the strip's width for the tab; 0 or less gives the tab its own width. */
        float getPageWeight(int position);
    }

    private static final int INDICATOR_HEIGHT_DP = 2;
    private static final int INDICATOR_COLOR = 0xFFFF6C00;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;
    private float currentPositionOffset;

    public BasePagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public BasePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets weighted tabs stretch across the strip's full width when their content is narrower
        // than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converts 2 dp to pixels: at density 3.0 that is 6 px, and the cast truncates, so at
        // density 0.75 it is 1 px.
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Starts at the pager's page with no drag, so the line sits under that tab at first draw.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        buildTabs();
    }

    /** Receives the pager's page events after the strip has handled them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one delegate is kept; a new call replaces the previous one.
        delegateListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter, e.g. after its titles changed. */
    public void notifyDataSetChanged() {
        buildTabs();
    }

    private void buildTabs() {
        // Old tabs go first so a rebuild never duplicates them; with a null adapter the strip
        // stays empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            float weight = 0;
            if (adapter instanceof TabProvider) {
                TabProvider provider = (TabProvider) adapter;
                tab = provider.getTabView(i);
                weight = provider.getPageWeight(i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                tab = text;
            }
            // A provider may hand back a view that is already attached, for example from an
            // earlier build; detaching it avoids the exception addView throws for a view that has
            // a parent.
            if (tab.getParent() != null) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With weights 1 and 2 on two tabs, the strip splits one third and two thirds; a
            // weight of 0 or less keeps the tab at its own width.
            LinearLayout.LayoutParams lp = weight > 0
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weight)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // Marks the tab of the pager's current page right after a build.
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Selection follows the pager's current item, not currentPosition, which can lag
            // during a drag.
            tabsContainer.getChildAt(i).setSelected(i == pager.getCurrentItem());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there are no tabs, or when currentPosition points past the last tab,
        // as can happen after the adapter shrinks.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        // The line slides from the current tab towards the next one as the page is dragged.
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // If tab 0 spans 0–100 and tab 1 spans 100–250, at offset 0.5 the line spans 50–175.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int height = getHeight();
        // Drawn along the bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private void scrollToChild(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 100 px tab at left 300 in a 400 px strip scrolls to 300 − 150 =
            // 150; the scroll view clamps targets outside its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left of the drag and positionOffset, in [0, 1), is the
            // fraction towards the next page, which onDraw interpolates.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection();
            scrollToChild(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, the line snaps to the pager's current item with no
                // offset, so it rests exactly under that tab.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0;
                invalidate();
            }
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
