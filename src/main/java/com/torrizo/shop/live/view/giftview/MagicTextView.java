/*
 * Gives the gift-count text a black glow: every constructor calls init, which sets a shadow with
 * no offset whose radius is 4dp turned into pixels.
 */
package com.torrizo.shop.live.view.giftview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the gift count: its text carries a dark outer glow, so it stays readable over the
 * live video.
 */
public class MagicTextView extends TextView {

    private static final float OUTER_SHADOW_RADIUS = 4f;

    public MagicTextView(Context context) {
        super(context);
        init();
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The density turns dp into pixels. At density 3 the radius is 12px, so the glow looks the
        // same width on every screen.
        float radius = OUTER_SHADOW_RADIUS * getResources().getDisplayMetrics().density;
        setShadowLayer(radius, 0, 0, Color.BLACK);
    }
}
