/*
 * Watches its own height and calls the listener set through setChangeListener whenever a size
 * change leaves the layout at least as tall as the screen's long side minus the status bar height.
 * Only growth to that threshold counts; shrinking below it produces no callback.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.live.gift.ScreenUtils;

public class FixKeyBoardLayout extends FrameLayout {
    public void setChangeListener(OnSoftKeyboardListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShown();
    }

    /**
     * Null until setChangeListener is called; while null, size changes are observed but ignored.
     */
    private OnSoftKeyboardListener mChangeListener;

    public FixKeyBoardLayout(Context context) {
        super(context);
    }

    public FixKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixKeyBoardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout is back to the full screen height minus the status bar
        if (h >= ScreenUtils.screenLongSide - ScreenUtils.getStatusBarHeight()) {
            // oldh is 0 on the first layout pass, so the initial sizing to full height never fires
            // the callback; only a later change that reaches the threshold does.
            if (oldh != 0 && mChangeListener != null) {
                mChangeListener.onSoftKeyboardShown();
            }
        }
    }
}
