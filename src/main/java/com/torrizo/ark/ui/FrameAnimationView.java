/*
 * Lets a caller restart an animation-list image whenever it likes. The three constructors are the
 * standard View ones, so the view can be created in code or inflated from a layout.
 */
package com.torrizo.ark.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that plays a frame animation (an animation-list drawable) set as its image.
 */
public class FrameAnimationView extends ImageView {

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the current image from its first frame when it is a frame animation; any other
     * image is left as it is.
     */
    public void runAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            // start does nothing while the animation runs. Stopping it first makes start reset to
            // frame 0, so a call in mid-animation replays it from the beginning instead of being
            // ignored.
            animation.stop();
            animation.start();
        }
    }

}
