/*
 * Starts a frame animation on a view and, when an end callback is given, schedules it with
 * BaseApp's delayed runner after the summed frame durations. The other three public methods
 * forward unchanged to playFrameAnimation.
 */
package app.live.gift;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.torrizo.ark.base.BaseApp;

/**
 * Plays a frame animation (an animation-list resource) as a view's background.
 */
public class AnimationUtil {

    /**
     * Sets resId as the background of view and starts it. onStart runs right after the start,
     * onEnd once every frame has been shown one time; either may be null.
     */
    public static void playFrameAnimation(int resId, View view, Runnable onStart, Runnable onEnd) {
        view.setBackgroundResource(resId);
        // The resource must be an animation-list; any other background drawable makes this cast
        // throw ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        animation.start();
        if (onStart != null) {
            onStart.run();
        }
        if (onEnd != null) {
            // The end time is computed, not observed. For example, three frames of 80 ms give a
            // 240 ms delay, counted from the start call.
            long duration = 0;
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                duration += animation.getDuration(i);
            }
            BaseApp.runAsyncDelay(onEnd, duration);
        }
    }

    /**
     * Same call under another name; the next two methods are the same.
     */
    public static void playFrameAnim(int resId, View view, Runnable onStart, Runnable onEnd) {
        playFrameAnimation(resId, view, onStart, onEnd);
    }

    public static void startAnimation(int resId, View view, Runnable onStart, Runnable onEnd) {
        playFrameAnimation(resId, view, onStart, onEnd);
    }

    public static void playAnimation(int resId, View view, Runnable onStart, Runnable onEnd) {
        playFrameAnimation(resId, view, onStart, onEnd);
    }
}
