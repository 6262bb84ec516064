/*
 * Draws a horizontal row of ImageView dots, one per banner item, and marks one as selected.
 * setCount clears and rebuilds the row, and dotSelect clears every dot's selected state before
 * setting one. Spacing and drawable come from the DotsView style attributes when the view is built
 * with an attribute set.
 */
package com.torrizo.shop.live.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrizo.shop.live.R;

public class DotsView extends LinearLayout {
	private float mSize, mSpace;
	private int mCount = 0, mBackground = 0;

	public DotsView(Context context) {
		super(context);
	}

	public DotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	public void dotSelect(int pos) {
		// Out-of-range positions are ignored, and with no dots that means every position.
		if (pos < 0 || pos >= mCount) return;
		clearSelection();
		(getChildAt(pos)).setSelected(true);
	}

	public void setCount(int count) {
		if (mCount != 0) {
			removeDots();
		}
		// Negative counts become 0, leaving an empty row.
		mCount = count > 0 ? count : 0;
		addDots();
	}

	private void clearSelection() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(false);
		}
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Indexes 0 to 2 are positions within R.styleable.DotsView; the drawable falls back to
		// guidance_dot_select when unset.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotsView);
		mSize = ta.getDimensionPixelSize(0, 0);
		mSpace = ta.getDimensionPixelSize(1, 0);
		mBackground = ta.getResourceId(2, R.drawable.guidance_dot_select);
		ta.recycle();
	}

	private void removeDots() {
		removeAllViews();
	}

	private void addDots() {
		setOrientation(HORIZONTAL);
		for (int i = 0; i < mCount; ++ i) {
			addView(createDot());
		}
		invalidate();
	}

	private ImageView createDot() {
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(mBackground);
		// Right padding of mSpace leaves that gap after every dot, the last one included.
		iv.setPadding(0, 0, (int) mSpace, 0);
		return iv;
	}
}
