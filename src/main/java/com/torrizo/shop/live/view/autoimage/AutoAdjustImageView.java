/*
 * Image view whose measured height follows the drawable's aspect ratio at the width it is given.
 * It falls back to normal ImageView measuring when there is no drawable, the drawable has no
 * intrinsic size, or the parent sets no width limit.
 */
package com.torrizo.shop.live.view.autoimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that takes the width it is given and sets its height from the image's aspect ratio,
 * so the whole image shows without empty bands.
 */
public class AutoAdjustImageView extends ImageView {

    public AutoAdjustImageView(Context context) {
        super(context);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // For example, a 400x300 image in a 200 px wide view gets a height of 150 px.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
