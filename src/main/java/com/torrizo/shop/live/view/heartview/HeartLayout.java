/*
 * Animates hearts floating up a RelativeLayout. addFavor adds an ImageView pinned to the bottom
 * centre, and a linear three-second ValueAnimator moves it along a cubic Bezier by translation
 * while fading it out, then removes the view when the animation ends. The image comes from the
 * static drawableIds array, which any caller can point at one of the three tier arrays.
 * heartDrawableId picks from a tier by grade and leaves drawableIds alone. Both use the one shared
 * Random. addFavor adds and removes views, so it belongs on the UI thread.
 */
package com.torrizo.shop.live.view.heartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.R;

import java.util.Random;

/**
 * Floating hearts for the live room: each addFavor sends one heart from the bottom centre up
 * along a random curve, fading out as it rises. Hearts are drawn from drawableIds, which the app
 * points at one of the three tiers below after login.
 */
public class HeartLayout extends RelativeLayout {

    /** The heart images split evenly into three tiers, in name order. */
    public static final int[] drawableId1_9 = {
            R.drawable.heart0, R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4,
            R.drawable.heart5, R.drawable.heart6, R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
            R.drawable.heart10, R.drawable.heart11, R.drawable.heart12, R.drawable.heart13, R.drawable.heart14,
            R.drawable.heart15};
    public static final int[] drawableId10_69 = {
            R.drawable.heart16, R.drawable.heart17, R.drawable.heart18, R.drawable.heart19, R.drawable.heart20,
            R.drawable.heart21, R.drawable.heart22, R.drawable.heart23, R.drawable.heart24, R.drawable.heart25,
            R.drawable.heart26, R.drawable.heart27, R.drawable.heart28, R.drawable.heart29, R.drawable.heart30,
            R.drawable.heart31};
    public static final int[] drawableId70 = {
            R.drawable.heart32, R.drawable.heart33, R.drawable.heart34, R.drawable.heart35, R.drawable.heart36,
            R.drawable.heart37, R.drawable.heart38, R.drawable.heart39, R.drawable.heart40, R.drawable.heart41,
            R.drawable.heart42, R.drawable.heart43, R.drawable.heart44, R.drawable.heart45, R.drawable.heart46,
            R.drawable.heart47, R.drawable.heart48};

    /** The tier hearts are drawn from; set by the app from the user's privilege. */
    public static int[] drawableIds = drawableId1_9;

    /**
     * How long each heart rises and fades, and so how long each ImageView stays attached.
     */
    private static final long FLOAT_DURATION_MS = 3000;
    /**
     * Static, so every HeartLayout and heartDrawableId share one generator.
     */
    private static final Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A heart of the tier for grade: below 10, 10 to 69, or 70 and above. */
    public static int heartDrawableId(int grade) {
        // The grade picks the array: 9 or any negative grade gives the first tier, 10 and 69 the
        // second, 70 and above the third.
        int[] tier = grade < 10 ? drawableId1_9 : (grade < 70 ? drawableId10_69 : drawableId70);
        // nextInt(tier.length) gives an even pick among all images of the tier. Every tier array
        // is non-empty, so the bound is never 0.
        return tier[random.nextInt(tier.length)];
    }

    /** Sends one heart from drawableIds up the layout. */
    public void addFavor() {
        // Before the first layout the size is 0 and the curve has no room, so the heart is
        // dropped, not queued.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(drawableIds[random.nextInt(drawableIds.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // Measuring with UNSPECIFIED gives the drawable's own size at once, before any layout pass
        // has sized the new child. The start point below needs that size.
        heart.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int width = getWidth();
        int height = getHeight();
        int heartWidth = heart.getMeasuredWidth();
        int heartHeight = heart.getMeasuredHeight();
        // A cubic Bezier from the bottom centre to a random point at the top, through two random
        // control points in the lower and upper halves.
        final PointF start = new PointF((width - heartWidth) / 2f, height - heartHeight);
        // The start is where the bottom and centre rules place the heart, so the translation
        // begins at 0. Math.max(1, …) keeps nextInt's bound positive when the heart is as wide as
        // the layout. For example, with a width of 100 and a heart of 40, end x falls in 0..59.
        final PointF end = new PointF(random.nextInt(Math.max(1, width - heartWidth)), 0);
        // The first control point sits at three quarters of the height and the second at a
        // quarter. Both take x from the full width, so the path can swing past either side before
        // settling on the end.
        final PointF control1 = new PointF(random.nextInt(Math.max(1, width)), height * 3 / 4f);
        final PointF control2 = new PointF(random.nextInt(Math.max(1, width)), height / 4f);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLOAT_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the linear interpolator, t grows evenly from 0 to 1 over the three seconds.
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                // This is the cubic Bezier B(t) = u³P0 + 3u²tP1 + 3ut²P2 + t³P3. At t = 0 it gives
                // start and at t = 1 it gives end.
                float x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
                float y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
                // The translation is measured from the laid-out position, which is start, so the
                // offset is the curve point minus start.
                heart.setTranslationX(x - start.x);
                heart.setTranslationY(y - start.y);
                // Alpha falls with t: fully visible at the start, 0.5 halfway, gone at the top.
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished heart keeps the children from piling up. Each heart lives
                // exactly one animation.
                removeView(heart);
            }
        });
        animator.start();
    }
}
