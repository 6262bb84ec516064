/*
 * Plays a layered ship gift animation inside an inflated layout: two wave strips slide in endless
 * loops while the ship container slides in and its shadow grows. The follow-on steps (surf, center
 * and right flows, hearts, return, sail) have private start methods, so they are reachable only
 * through the static run methods. The shared isStopAnim flag is set by startShipViewAnim and
 * cleared by stopShipViewAnim. Each flag-checking start method does nothing while the flag is
 * false, so a step reached after a stop has no effect. stopShipViewAnim resets the drawables,
 * waves and shadow, hides the root and posts a NameConfigBean to EventCenter.
 */
package com.torrizo.shop.live.view.giftview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.live.gift.AnimationUtil;
import app.live.gift.CenterFlowCallback;
import app.live.gift.EventCenter;
import app.live.gift.HeartDismissListener;
import app.live.gift.NameConfigBean;
import app.live.gift.RightFlowCallback;
import app.live.gift.SailListener;
import app.live.gift.ScreenUtils;
import app.live.gift.ShadowScaleListener;
import app.live.gift.ShipContainerListener;
import app.live.gift.ShipReturnListener;

public class SteamShipView extends FrameLayout {
    private View rootView;

    private ImageView waveLeftIV;
    private ImageView waveRightIV;
    private LinearLayout leftWaveContainer;
    private LinearLayout rightWaveContainer;

    private ImageView shipSurfIV;
    private View shipContainer;

    private ImageView shipShadowIV;

    private View shipHeartContainer;
    private ImageView shipCenterHeartIV;
    private ImageView shipRightHeartIV;

    private ImageView shipCenterFlowIV;
    private ImageView shipRightFlowIV;

    // true while the ship animation is running
    public AtomicBoolean isStopAnim = new AtomicBoolean(false);

    // Entry points used by the animation listeners
    public static ImageView getShadowView(SteamShipView view) {
        return view.shipShadowIV;
    }

    public static void runSurfAnim(SteamShipView view) {
        view.startSurfAnim();
    }

    public static void runShipReturnAnim(SteamShipView view) {
        view.startShipReturnAnim();
    }

    public static void runCenterFlowAnim(SteamShipView view) {
        view.startCenterFlowAnim();
    }

    public static void runCenterHeartAnim(SteamShipView view) {
        view.startCenterHeartAnim();
    }

    public static ImageView getCenterFlowView(SteamShipView view) {
        return view.shipCenterFlowIV;
    }

    public static void runRightFlowAnim(SteamShipView view) {
        view.startRightFlowAnim();
    }

    public static ImageView getRightFlowView(SteamShipView view) {
        return view.shipRightFlowIV;
    }

    public static void runRightHeartAnim(SteamShipView view) {
        view.startRightHeartAnim();
    }

    public static void runSailAnim(SteamShipView view) {
        view.startSailAnim();
    }

    public SteamShipView(Context context) {
        super(context);
        initViews();
    }

    public SteamShipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SteamShipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_steam_ship, this, true);
        this.rootView = findViewById(R.id.ship_root_view);

        this.waveLeftIV = (ImageView) findViewById(R.id.ship_left_first);
        this.waveRightIV = (ImageView) findViewById(R.id.ship_right_first);
        // Both first wave images are mirrored horizontally through a negative X scale.
        this.waveLeftIV.setScaleX(-1.0f);
        this.waveRightIV.setScaleX(-1.0f);

        this.leftWaveContainer = (LinearLayout) findViewById(R.id.ship_left_wave_container);
        this.rightWaveContainer = (LinearLayout) findViewById(R.id.ship_right_wave_container);

        this.shipSurfIV = (ImageView) findViewById(R.id.ship_surf_iv);
        this.shipContainer = findViewById(R.id.ship_container);
        this.shipShadowIV = (ImageView) findViewById(R.id.ship_shadow_iv);

        this.shipHeartContainer = findViewById(R.id.ship_heart_container);
        this.shipCenterHeartIV = (ImageView) findViewById(R.id.ship_center_heart_iv);
        this.shipRightHeartIV = (ImageView) findViewById(R.id.ship_right_heart_iv);

        this.shipCenterFlowIV = (ImageView) findViewById(R.id.ship_flow_center_iv);
        this.shipRightFlowIV = (ImageView) findViewById(R.id.ship_flow_right_iv);

        // Each wave container is made twice the screen width and pushed one screen width past its
        // edge, so a half-width slide moves the strip by exactly one screen; on a 1080 px screen
        // the left strip is 2160 px wide and starts at x = -1080.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.leftWaveContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenSize(getContext()).x * 2;
        layoutParams.leftMargin = ScreenUtils.getScreenSize(getContext()).x * -1;
        this.leftWaveContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.rightWaveContainer.getLayoutParams();
        layoutParams2.width = ScreenUtils.getScreenSize(getContext()).x * 2;
        layoutParams2.rightMargin = ScreenUtils.getScreenSize(getContext()).x * -1;
        this.rightWaveContainer.setLayoutParams(layoutParams2);
    }
    private void startRightHeartAnim() {
        if (this.isStopAnim.get()) {
            // The frame drawable is set again on every call before start(); getBackground must
            // return an AnimationDrawable here, or the cast throws.
            this.shipRightHeartIV.setBackgroundResource(R.drawable.ship_heart_anim);
            ((AnimationDrawable) this.shipRightHeartIV.getBackground()).start();
        }
    }

    private void startCenterHeartAnim() {
        if (this.isStopAnim.get()) {
            // Type 1 is Animation.RELATIVE_TO_SELF: the heart container rises from half its own
            // height below its place up to its place over one second, and fill-after holds it
            // there.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.5f, 1, 0.0f);
            translateAnimation.setDuration(1000);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new LinearInterpolator());
            this.shipHeartContainer.startAnimation(translateAnimation);
            // Passing false keeps each child's own linear interpolator; the center heart grows
            // from 70% to full size about its center while fading in from transparent.
            AnimationSet animationSet = new AnimationSet(false);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            animationSet.addAnimation(scaleAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            animationSet.addAnimation(alphaAnimation);
            this.shipCenterHeartIV.startAnimation(animationSet);
            this.shipCenterHeartIV.setBackgroundResource(R.drawable.ship_heart_anim);
            ((AnimationDrawable) this.shipCenterHeartIV.getBackground()).start();
        }
    }

    /**
     * Each heart background is stopped and removed only if it is a running AnimationDrawable; a
     * null background passes the cast and is skipped. It does not check isStopAnim, so it still
     * works from stopShipViewAnim after the flag is cleared.
     */
    public void stopHeartAnim() {
        AnimationDrawable animationDrawable = (AnimationDrawable) this.shipCenterHeartIV.getBackground();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            this.shipCenterHeartIV.setBackgroundResource(0);
        }
        AnimationDrawable animationDrawable2 = (AnimationDrawable) this.shipRightHeartIV.getBackground();
        if (animationDrawable2 != null && animationDrawable2.isRunning()) {
            animationDrawable2.stop();
            this.shipRightHeartIV.setBackgroundResource(0);
        }
    }

    public void shipHeartDismissAnim() {
        if (this.isStopAnim.get()) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            // One AlphaAnimation instance, with its HeartDismissListener, is started on both the
            // heart container and the right heart, fading them out over one second.
            alphaAnimation.setAnimationListener(new HeartDismissListener(this));
            this.shipHeartContainer.startAnimation(alphaAnimation);
            this.shipRightHeartIV.startAnimation(alphaAnimation);
        }
    }

    /**
     * Any running animation on the heart container is cancelled before clearing, so a held
     * fill-after pose is dropped as well.
     */
    public void stopHeartContainerAnim() {
        if (this.shipHeartContainer.getAnimation() != null) {
            this.shipHeartContainer.getAnimation().cancel();
        }
        this.shipHeartContainer.clearAnimation();
    }
    private void startShadowScaleAnim() {
        // Drives a value from 1.0 to 1.6 linearly over five seconds and hands each update to a
        // ShadowScaleListener built with this view. Unlike the follow-on steps, it does not check
        // isStopAnim.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 1.6f);
        ofFloat.setDuration(5000);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new ShadowScaleListener(this));
        ofFloat.start();
    }

    /**
     * Puts the shadow back to normal scale so the next run's growth starts from 1.0.
     */
    private void resetShadow() {
        this.shipShadowIV.setScaleX(1.0f);
        this.shipShadowIV.setScaleY(1.0f);
        this.shipShadowIV.clearAnimation();
    }

    private void startLeftWaveAnim() {
        // Moves the double-width left strip right by half its width, one screen, every two
        // seconds; a repeat count of -1 is INFINITE, so it loops until stopShipViewAnim clears it.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.5f, 1, 0.0f, 1, 0.0f);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setInterpolator(new LinearInterpolator());
        this.leftWaveContainer.startAnimation(translateAnimation);
    }

    private void startRightWaveAnim() {
        // Mirrors the left wave: the right strip moves left by half its width on the same endless
        // two-second loop.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, -0.5f, 1, 0.0f, 1, 0.0f);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setInterpolator(new LinearInterpolator());
        this.rightWaveContainer.startAnimation(translateAnimation);
    }

    private void startShipContainerAnim() {
        // Slides the ship from one full width left and half a height up to 10% left and 5% up of
        // its own size, easing in and out over two seconds. startShipReturnAnim begins at exactly
        // this end point, so the two sets of fractions must stay in step.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, -1.0f, 1, -0.1f, 1, -0.5f, 1, -0.05f);
        translateAnimation.setDuration(2000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(new ShipContainerListener(this));
        this.shipContainer.startAnimation(translateAnimation);
    }

    private void startCenterFlowAnim() {
        if (this.isStopAnim.get()) {
            // Plays the center flow frame animation on its image through AnimationUtil, passing a
            // CenterFlowCallback bound to this view.
            AnimationUtil.playFrameAnim(R.drawable.ship_center_flow_anim, this.shipCenterFlowIV, null, new CenterFlowCallback(this));
        }
    }

    private void startRightFlowAnim() {
        if (this.isStopAnim.get()) {
            AnimationUtil.playFrameAnim(R.drawable.ship_right_flow_anim, this.shipRightFlowIV, null, new RightFlowCallback(this));
        }
    }

    private void startShipReturnAnim() {
        if (this.isStopAnim.get()) {
            // Moves the ship from the -10%/-5% offset where the entry slide ended back to its
            // layout position over two linear seconds.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, -0.1f, 1, 0.0f, 1, -0.05f, 1, 0.0f);
            translateAnimation.setDuration(2000);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setAnimationListener(new ShipReturnListener(this));
            this.shipContainer.startAnimation(translateAnimation);
        }
    }

    private void startSurfAnim() {
        if (this.isStopAnim.get()) {
            this.shipSurfIV.setBackgroundResource(R.drawable.ship_surf_anim);
            ((AnimationDrawable) this.shipSurfIV.getBackground()).start();
        }
    }

    private void stopSurfAnim() {
        // Only a running surf drawable is stopped and removed; a stopped one stays as the
        // background.
        AnimationDrawable animationDrawable = (AnimationDrawable) this.shipSurfIV.getBackground();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            this.shipSurfIV.setBackgroundResource(0);
        }
    }

    private void startSailAnim() {
        if (this.isStopAnim.get()) {
            // Sends the ship off one full width right and half its height down with rising speed.
            // Fill-after holds it there until a new animation replaces it.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.5f);
            translateAnimation.setDuration(2000);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            translateAnimation.setAnimationListener(new SailListener(this));
            this.shipContainer.startAnimation(translateAnimation);
        }
    }

    public void startShipViewAnim() {
        // A call while running acts as a toggle: the flag is cleared and everything is stopped
        // instead of restarted.
        if (this.isStopAnim.get()) {
            this.isStopAnim.set(false);
            stopShipViewAnim();
            return;
        }
        // The flag is set before the sequence starts, so the flag-checking steps that run later
        // are allowed through.
        this.isStopAnim.set(true);
        this.rootView.setVisibility(VISIBLE);
        startLeftWaveAnim();
        startRightWaveAnim();
        startShipContainerAnim();
        startShadowScaleAnim();
    }

    public void stopShipViewAnim() {
        stopSurfAnim();
        this.rightWaveContainer.clearAnimation();
        this.leftWaveContainer.clearAnimation();
        stopHeartAnim();
        resetShadow();
        this.isStopAnim.set(false);
        this.rootView.setVisibility(GONE);
        // The event is posted only after the view is reset and hidden.
        EventCenter.getInstance().post(new NameConfigBean("2", null));
    }
}
