/*
 * Draws text with an outline by painting it twice in onDraw. The first pass uses the outer colour
 * with a 4 px fake-bold stroke, and the second uses the inner colour with no stroke. Each pass
 * changes TextView's private current-colour field by reflection as well as the paint's colour.
 * When re-measuring is on, onMeasure sizes the view from the text's pixel bounds plus padding and
 * then doubles the height.
 */
package com.torrizo.shop.live.view.giftview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.lang.reflect.Field;

import app.live.gift.TypefaceUtil;

public class CustomTypefaceTextView extends TextView {

	/**
	 * Never changed in this class, so both drawing passes always run.
	 */
	private boolean   m_bDrawSideLine = true;
	private TextPaint m_TextPaint;
	private boolean isReMeasure = true;

	private int mInnerColor;
	private int mOuterColor;




	public CustomTypefaceTextView(Context context) {
		super(context);
		init(context, null);
	}

	public CustomTypefaceTextView(Context context , AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CustomTypefaceTextView(Context context , AttributeSet attrs , int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context , AttributeSet attrs) {
		setTypeface(TypefaceUtil.getTypeface());

		m_TextPaint = getPaint();

		// The attributes are read by index: 0 is the outer colour, 1 is the inner colour and 2 is
		// the re-measure switch. The colours default to opaque white and the switch defaults to
		// true.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomTypefaceTextView);

		//是否重新计算长度
		isReMeasure  = mTypedArray.getBoolean(2, true);
		mInnerColor = mTypedArray.getColor(1, 0xFFFFFFFF);
		mOuterColor= mTypedArray.getColor(0, 0xFFFFFFFF);
		this.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (m_bDrawSideLine) {

			// The colour is written into TextView's own field as well as the paint, so the outline
			// pass draws in the outer colour.
			setTextColorUseReflection(mOuterColor);

			m_TextPaint.setStrokeWidth(4.0f);
			m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			m_TextPaint.setFakeBoldText(true);

			//描边
			super.onDraw(canvas);

			setTextColorUseReflection(mInnerColor);

			m_TextPaint.setStrokeWidth(0.0f);
			m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			m_TextPaint.setFakeBoldText(false);
			// Clears any shadow so the second fill pass draws only the inner-colour text over the
			// outline.
			m_TextPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);

		}

		//填充
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec) {
		//根据文本大小重新计算宽高
		if(!isReMeasure) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int lWidthMode = MeasureSpec.getMode(widthMeasureSpec);
			int lWidthSize = MeasureSpec.getSize(widthMeasureSpec);
			int lHeightMode = MeasureSpec.getMode(heightMeasureSpec);
			int lHeightSize = MeasureSpec.getSize(heightMeasureSpec);

			int lWidth, lHeight;

			// An exact width still gets 10 extra px; a 200 px spec becomes 210.
			if (lWidthMode == MeasureSpec.EXACTLY) {
				lWidth = lWidthSize + 10;
			}
			else {
				Rect lRect = new Rect();
				String lText = getText().toString();
				TextPaint lPaint = this.getPaint();
				lPaint.getTextBounds(lText, 0, lText.length(), lRect);
				// For example, 120 px of text bounds with 8 px padding on each side gives 146 px.
				lWidth = (int) ((float) lRect.width() + getPaddingLeft() +
						getPaddingRight() + 10);
			}
			if (lHeightMode == MeasureSpec.EXACTLY) {
				lHeight = lHeightSize;
			}
			else {
				Rect lRect = new Rect();
				String lText = getText().toString();
				TextPaint lPaint = this.getPaint();
				lPaint.getTextBounds(lText, 0, lText.length(), lRect);
				// For example, 30 px of text bounds with 4 px top and bottom padding gives 38 px,
				// which is then doubled to 76 px.
				lHeight = (int) ((float) lRect.height() + getPaddingTop() +
						getPaddingBottom());
			}

			// TextView's own measuring still runs first so its layout is prepared, and then its
			// result is replaced by the computed size.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			//这里是对原始高度进行加大
			this.setMeasuredDimension(lWidth, lHeight*2);
		}
	}



	// 通过反射设置当前文字颜色
	private void setTextColorUseReflection(int color) {
		Field textColorField;
		try {
			textColorField = TextView.class.getDeclaredField("mCurTextColor");
			textColorField.setAccessible(true);
			// If the field lookup or write fails, the exception is only printed. The paint colour
			// below is set in either case.
			textColorField.set(this, color);
			textColorField.setAccessible(false);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		m_TextPaint.setColor(color);
	}

}
