/*
 * Image view that shows a bitmap offset into place and draws a square crop frame over it.
 * setMyBitmap stores the screen and layout sizes, copies the bitmap to a mutable ARGB_8888 one and
 * shifts the image matrix. On the first draw, initScaleImage computes the frame from those sizes,
 * and every draw outlines it. The frame edges live in static fields shared by all instances.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪框
 *
 */
public class Crop_Canvas extends ImageView {
	private Bitmap bitMap = null;
	private RectF src = null;
	private RectF dst = null;
	private RectF ChooseArea = null;
	private Paint mPaint = null;
	private Matrix matrix = null;

	/**
	 * Static, so every instance and outside readers see the last computed frame; setMyBitmap also
	 * writes statusBarHeight, backLayout and left.
	 */
	public static int right, left, bottom, top, height, width, statusBarHeight, backLayout;
	private int phoneHeight, phoneWidth;
	private boolean firstFlag = false;

	public Crop_Canvas(Context context) {
		super(context);
		init();
	}

	public Crop_Canvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		dst = new RectF();
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		// Starts as translucent black. The first draw replaces it with opaque white, since
		// setColor also resets alpha.
		mPaint.setAlpha(134);
		mPaint.setStyle(Style.STROKE);
		ChooseArea = new RectF();
		src = null;
		firstFlag = true;
	}

	public void setMyBitmap(Bitmap bitmap, int phoneHeight, int phoneWidth, int statusBarHeight, int backLayout,
			int left) {
		this.phoneHeight = phoneHeight;
		this.phoneWidth = phoneWidth;
		this.statusBarHeight = statusBarHeight;
		this.backLayout = backLayout;
		this.left = left;

		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		bitMap = bitmap.copy(Config.ARGB_8888, true);
		// Vertical space left over below the status bar and back layout. Half of it centres the
		// image, and when the bitmap does not fit, the offset falls back to 50. For example, 1920
		// - 60 - 1000 - 100 = 760, which gives 380.
		int vart = this.phoneHeight - statusBarHeight - bitmap.getHeight() - backLayout;
		
		if (vart > 0) {
			vart = vart / 2;
		} else {
			vart = 50;
		}
		matrix = this.getImageMatrix();
		// The mapped rectangle goes into dst, but initScaleImage overwrites dst on the first draw.
		matrix.mapRect(dst, src);
		matrix.postTranslate(this.left, vart);
		setImageMatrix(matrix);
		setImageBitmap(bitMap);
	}

	/**
	 * Builds a square frame inset by left on both sides and centred vertically in the same area.
	 * For example, width 1080 with left 40 gives a 1000-pixel square; with the sizes above, top is
	 * (1920 - 60 - 1000 - 100) / 2 = 380.
	 */
	public void initScaleImage() {
		right = phoneWidth - left;
		width = right - left;
		height = width;
		top = (phoneHeight - statusBarHeight - height - backLayout) / 2;
		bottom = top + height;
		dst.set(left, top, right, bottom);
		ChooseArea = new RectF(dst);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The frame is computed once, on the first draw. If setMyBitmap has not run yet, it comes
		// from zero sizes and is never recomputed.
		if (firstFlag) {
			initScaleImage();
			firstFlag = false;
			mPaint.setColor(Color.WHITE);
		}
		canvas.drawRect(ChooseArea, mPaint);
	}

}
