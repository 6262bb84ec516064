/*
 * A TextView that picks one of six arrow-style backgrounds from an XML position attribute, then
 * shows or hides itself with an animation. The attribute is read only by the constructors that
 * receive an AttributeSet. showTips and hideTips can be called in any order and repeatedly, since
 * each first cancels whatever animation is running.
 */
package com.torrizo.shop.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torrizo.shop.live.R;

public class HelpTipsView extends TextView {

    /**
     * These values must match the integers the XML position attribute produces; any value not
     * listed here, including the default 0, selects no background.
     */
    private static final int TOP_LEFT = 1;
    private static final int TOP_CENTER = 2;
    private static final int TOP_RIGHT = 3;
    private static final int BOTTOM_LEFT = 4;
    private static final int BOTTOM_CENTER = 5;
    private static final int BOTTOM_RIGHT = 6;

    /**
     * Built from code without attributes, so no position is read and the view keeps its default
     * background.
     */
    public HelpTipsView(Context context) {
        super(context);
    }

    public HelpTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public HelpTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HelpTipsView);
        // Reads the first attribute of the HelpTipsView styleable as an int, falling back to 0
        // when it is not set.
        int position = typedArray.getInt(0, 0);
        // The int is already copied out, so the TypedArray can be returned to its pool before the
        // switch runs.
        typedArray.recycle();

        switch (position) {
            case TOP_LEFT:
                setBackgroundResource(R.drawable.x_bg_top_left);
                break;
            case TOP_CENTER:
                setBackgroundResource(R.drawable.x_bg_top_center);
                break;
            case TOP_RIGHT:
                setBackgroundResource(R.drawable.x_bg_top_right);
                break;
            case BOTTOM_LEFT:
                setBackgroundResource(R.drawable.x_bg_bottom_left);
                break;
            case BOTTOM_CENTER:
                setBackgroundResource(R.drawable.x_bg_bottom_center);
                break;
            case BOTTOM_RIGHT:
                setBackgroundResource(R.drawable.x_bg_bottom_right);
                break;
        }
    }

    public void showTips() {
        // Cancels a running animation so that repeated calls restart the tips animation from its
        // beginning instead of stacking.
        clearAnimation();
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tips_anim));
    }

    public void hideTips() {
        if(getAnimation() != null) {
            // Any listener attached to the running animation is detached before the animation is
            // cleared, so it gets no further callbacks once the view is hidden.
            getAnimation().setAnimationListener(null);
            clearAnimation();
        }
        setVisibility(GONE);
    }
}
