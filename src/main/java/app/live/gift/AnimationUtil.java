package app.live.gift;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Plays a frame animation (an animation-list drawable) once on an ImageView, with optional
 * callbacks when it starts and after its last frame.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * Shows resId on view and plays it from its first frame; onEnd runs on the view's thread
     * after the sum of the frame durations. A resource that is not a frame animation is shown
     * as it is and onEnd runs at once. Either callback may be null.
     */
    public static void playFrameAnimation(int resId, ImageView view, Runnable onStart, Runnable onEnd) {
        view.setVisibility(View.VISIBLE);
        view.setImageResource(resId);
        Drawable drawable = view.getDrawable();
        if (onStart != null) {
            onStart.run();
        }
        long duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(true);
            animation.stop();
            animation.start();
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                duration += animation.getDuration(i);
            }
        }
        if (onEnd != null) {
            view.postDelayed(onEnd, duration);
        }
    }

    /** Same as playFrameAnimation. */
    public static void playFrameAnim(int resId, ImageView view, Runnable onStart, Runnable onEnd) {
        playFrameAnimation(resId, view, onStart, onEnd);
    }

    /** Same as playFrameAnimation. */
    public static void playAnimation(int resId, ImageView view, Runnable onStart, Runnable onEnd) {
        playFrameAnimation(resId, view, onStart, onEnd);
    }

    /** Same as playFrameAnimation. */
    public static void startAnimation(int resId, ImageView view, Runnable onStart, Runnable onEnd) {
        playFrameAnimation(resId, view, onStart, onEnd);
    }
}
