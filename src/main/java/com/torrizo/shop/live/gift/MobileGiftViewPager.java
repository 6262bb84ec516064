/*
 * Makes the gift pager's height exact. It uses a fixed height if one is set, otherwise the page
 * width times a height-to-width ratio, and never less than the dp90 minimum. For example, width
 * 1080 at ratio 0.25 gives 270 pixels, and with no ratio or height set the result is 0, which is
 * raised to the minimum.
 */
package com.torrizo.shop.live.gift;

import android.content.Context;
import android.util.AttributeSet;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.banner.BaseViewPager;

/**
 * 移动端礼物的ViewPager
 */
public class MobileGiftViewPager extends BaseViewPager {
	public static final int FACTOR_HEIGHT = 1;
	public static final int FACTOR_WIDTH = 4;
	private double mHeightDivWidth;

	private int mHeight;

	public MobileGiftViewPager(Context context) {
		super(context);
	}

	public MobileGiftViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static int getPageMinHeight(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.dp90);
	}

	public void setHeightDivWidth(double div) {
		mHeightDivWidth = div;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		double pageRatio = 0;
		if (mHeightDivWidth != 0) {
			pageRatio = mHeightDivWidth;
		}

		int height = mHeight > 0 ? mHeight : (int) (pageRatio * MeasureSpec.getSize(widthMeasureSpec));
		height = Math.max(height, getPageMinHeight(getContext()));

		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
