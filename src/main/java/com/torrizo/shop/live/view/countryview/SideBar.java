/*
 * Index bar that draws A to Z and # in equal rows over its height and maps touch position to a
 * row. Each touch event picks the row under the finger. A new row is reported to the listener once
 * and written into the hint view. On lift or cancel the highlight is cleared and the hint is
 * hidden, and every event redraws the bar so the chosen letter shows red and bold.
 */
package com.torrizo.shop.live.view.countryview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Column of index letters beside a sorted list. Touching or sliding over a letter reports it to
 * the listener and shows it in the hint TextView, which hides again when the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final float TEXT_SIZE_SP = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView hintView;
    /**
     * Row under the finger, or -1 when no touch is in progress; each new row is compared with it
     * so the listener hears only changes.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the sp size to pixels so the letters follow the user's font scale.
        paint.setTextSize(TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter large in the middle of the screen. */
    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.RED : Color.GRAY);
            paint.setFakeBoldText(i == chosen);
            // Baseline placed so the glyph is centred in its cell: ascent is negative, so
            // subtracting half of ascent plus descent moves the baseline below the cell centre.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a 540 px tall bar each of the 27 rows is 20 px, so y = 45 gives 2.25, truncated to
        // 2, which is C. A y just above the top truncates toward zero and picks A; indexes of 27
        // or more, from below the bar, are ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (hintView != null) {
                        hintView.setText(LETTERS[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true keeps the whole gesture coming to this view, including the final up that
        // hides the hint.
        return true;
    }
}
