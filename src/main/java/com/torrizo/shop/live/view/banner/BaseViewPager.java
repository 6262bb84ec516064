/*
 * Runs ViewPager's own touch interception and dispatch, and if either throws, logs the exception
 * and returns false instead of letting it propagate.
 */
package com.torrizo.shop.live.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.live.gift.Logger;

/**
 * ViewPager that logs and swallows exceptions thrown while handling touch events.
 */

public class BaseViewPager extends ViewPager {

	private static final String TAG = "BaseViewPager";

	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(event);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A false result after a failure means the event counts as not consumed by this pager.
		boolean result = false;
		try {
			result = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		return result;
	}
}
