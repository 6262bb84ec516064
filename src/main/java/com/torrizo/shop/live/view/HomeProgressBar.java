/*
 * A ProgressBar that draws its progress as a whole-number percentage, centred in white shadowed
 * text over the bar. setProgress stores the formatted text and onDraw paints it with a Paint built
 * once by every constructor.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torrizo.shop.live.R;

import app.live.gift.ClickTracker;

public class HomeProgressBar extends ProgressBar {

    /**
     * Percentage text such as "42%", rebuilt on each setProgress call and read by onDraw.
     */
    private String text_progress;
    private Paint mPaint;

    public HomeProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public HomeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HomeProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Runs after super.setProgress, so the percentage uses the value the bar has just stored.
        setTextProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(text_progress, 0, text_progress.length(), rect);
        // Text bounds are measured relative to the baseline, so subtracting their centre places
        // the glyphs in the middle. For example, a 200x40 view with bounds centred at (12, -7)
        // gives x=88 and y=27, putting the baseline below the midline.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(text_progress, x, y, mPaint);
    }

    private void initPaint() {
        mPaint = new Paint();
        // 10dp text size, with a 0.5dp shadow blur offset 0.5dp downward.
        mPaint.setTextSize(ClickTracker.dipToPx(getContext(), 10f));
        mPaint.setAntiAlias(true);
        float radius = ClickTracker.dipToPx(getContext(), 0.5f);
        mPaint.setShadowLayer(radius, 0, radius,
                getContext().getResources().getColor(R.color.home_progress_shadow));
        mPaint.setColor(Color.WHITE);
    }

    private void setTextProgress(int progress) {
        // Float division keeps fractions before scaling, and the cast truncates; progress 1 of max
        // 3 gives 33, where integer division would give 0.
        int text = (int) (progress * 1.0f / getMax() * 100);
        text_progress = String.valueOf(text) + "%";
    }
}
