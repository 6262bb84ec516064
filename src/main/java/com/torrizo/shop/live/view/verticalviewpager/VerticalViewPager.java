/*
 * A ViewPager that pages vertically by swapping each touch event's axes before the standard
 * horizontal logic sees it. It uses a VerticalPageTransformer for the page motion and turns
 * overscroll effects off.
 */
package com.torrizo.shop.live.view.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.live.gift.VerticalPageTransformer;

public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	private MotionEvent swapAxes(MotionEvent event) {
		final float width = getWidth();
		final float height = getHeight();

		// The mapping is proportional: on a 100 by 200 view a touch at (10, 50) becomes (25, 20),
		// and swapping again restores (10, 50).
		final float newX = (event.getY() / height) * width;
		final float newY = (event.getX() / width) * height;

		event.setLocation(newX, newY);
		return event;
	}
	
	float preX = 0;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isintercept = super.onInterceptTouchEvent(swapAxes(ev));
		// return to the original coordinates
		swapAxes(ev);
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			preX = ev.getX();
		}else
			if(Math.abs(ev.getX()- preX)>4){
			isintercept = true;
		}else{
			preX = ev.getX();
		}
		return isintercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapAxes(ev));
	}
}
