/*
 * GL root view that ignores the height its parent offers and always measures itself at a fixed
 * screen height taken from ScreenUtils.
 */
package com.torrizo.shop.live.tencent.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.av.opengl.ui.GLRootView;

import app.live.gift.ScreenUtils;

public class FixGLRootView extends GLRootView {

    private int mScreenHeight;

    public FixGLRootView(Context context) {
        super(context);
    }

    public FixGLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure pass as the ScreenUtils long side plus the status bar
        // height. For example, 1920 plus 60 gives 1980.
        mScreenHeight = ScreenUtils.screenLongSide+ScreenUtils.getStatusBarHeight();
        // EXACTLY forces this height whatever mode the parent used, while the width spec passes
        // through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mScreenHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
