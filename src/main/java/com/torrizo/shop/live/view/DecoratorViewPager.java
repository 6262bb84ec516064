/*
 * Pager for use inside another scrolling view. A parent given through setNestedpParent is asked to
 * hold off interception on every touch event of a gesture and released at its end, so the pager
 * keeps horizontal drags.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager placed inside another scrolling view (a list header, a pull-to-refresh view): while
 * a finger is on the pager, the given parent is told not to intercept, so horizontal swipes page
 * instead of scrolling the parent.
 */
public class DecoratorViewPager extends ViewPager {

    private ViewGroup nestedParent;

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup nestedParent) {
        this.nestedParent = nestedParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            int action = ev.getActionMasked();
            // True for down and move, false for up and cancel. It is sent on every event, not only
            // on down, because a ViewGroup clears this flag when a new gesture starts.
            nestedParent.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
