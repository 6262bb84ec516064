/*
 * Plays a small gift effect made of six star images, seven light images and a number label, each
 * flying along keyframed paths from a point near the lower middle of the view toward its top edge
 * while its opacity changes. startLittleGiftAnim stores the label text, raises the showing flag
 * and starts the first star path. Every other effect is private and is reached only through the
 * static play* entry points. Those entry points, together with the static getters and setters, let
 * separate listener classes reach the child views and store the view's size. Every image path
 * starts from that stored width and height, which stay zero until the setters run.
 */
package com.torrizo.shop.live.view.giftview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrizo.shop.live.R;

import app.live.gift.LittleGiftPreDrawListener;
import app.live.gift.LittleGiftHideListener;
import app.live.gift.LittleGiftXUpdateListener;
import app.live.gift.LittleGiftYUpdateListener;
import app.live.gift.LittleGiftResetListener;
import app.live.gift.LittleGiftSideXUpdateListener;
import app.live.gift.LittleGiftSideYUpdateListener;
import app.live.gift.LittleGiftSideResetListener;
import app.live.gift.LittleGiftBadgeXUpdateListener;
import app.live.gift.LittleGiftBadgeYUpdateListener;
import app.live.gift.LittleGiftBadgeHideListener;
import app.live.gift.LittleGiftTextXUpdateListener;
import app.live.gift.LittleGiftTextClearListener;
import app.live.gift.LittleGiftBlinkListener;
import app.live.gift.LittleGiftIconXUpdateListener;
import app.live.gift.LittleGiftIconYUpdateListener;
import app.live.gift.LittleGiftIconHideListener;
import app.live.gift.LittleGiftCountXUpdateListener;
import app.live.gift.LittleGiftCountYUpdateListener;
import app.live.gift.LittleGiftCountHideListener;
import app.live.gift.LittleGiftLight3XUpdateListener;
import app.live.gift.LittleGiftLight3YUpdateListener;
import app.live.gift.LittleGiftStars1YUpdateListener;
import app.live.gift.LittleGiftLight3HideListener;
import app.live.gift.LittleGiftLight4XUpdateListener;
import app.live.gift.LittleGiftLight4YUpdateListener;
import app.live.gift.LittleGiftLight4HideListener;
import app.live.gift.LittleGiftLight5XUpdateListener;
import app.live.gift.LittleGiftLight5YUpdateListener;
import app.live.gift.LittleGiftLight5HideListener;
import app.live.gift.LittleGiftLight6XUpdateListener;
import app.live.gift.LittleGiftLight6YUpdateListener;
import app.live.gift.LittleGiftLight6HideListener;
import app.live.gift.LittleGiftStars1HideListener;
import app.live.gift.LittleGiftLight7XUpdateListener;
import app.live.gift.LittleGiftLight7YUpdateListener;
import app.live.gift.LittleGiftLight7HideListener;
import app.live.gift.LittleGiftStars2XUpdateListener;
import app.live.gift.LittleGiftStars2YUpdateListener;
import app.live.gift.LittleGiftStars2HideListener;
import app.live.gift.LittleGiftStars3XUpdateListener;
import app.live.gift.LittleGiftStars3YUpdateListener;

public class LittleGiftView extends FrameLayout {

    /**
     * Display size in pixels, read once when the view is built.
     */
    private int windowHeight,windowWidth;
    /**
     * Size of this view as stored by the static setters. Both stay zero until then, and every
     * image path derives its start point from them. With zero width, the X start is the negative
     * of dpToPx(15).
     */
    private int viewHeight,viewWidth;
    /**
     * Text for the number label. It is set in startLittleGiftAnim and applied only when
     * playNumberAnimation runs, so a later start replaces it before display.
     */
    private String numberText;
    /**
     * Raised by startLittleGiftAnim and lowered by stopLittleGiftAnim. Within the class it is read
     * only by isShowing().
     */
    private boolean isShowing = false;
    /**
     * Flag that is written and read only through the static accessors below. None of the animation
     * methods here consult it.
     */
    private boolean isAlreadyMeasure = false;
    /**
     * Child image views bound in initView. Each play* path method makes one of them visible and
     * animates it.
     */
    private ImageView stars1,stars2,stars3,stars4,stars5,stars6;
    private ImageView light1,light2,light3,light4,light5,light6,light7;
    /**
     * Label for the gift count, cast from the inflated layout. Its class lives in this package.
     */
    private CustomTypefaceTextView numberTV;

    // Accessors used by the animation listeners
    public static ImageView getLight6(LittleGiftView view){
        return view.light6;
    }

    /**
     * The static getters and setters take the view as an argument, so classes outside can reach
     * these private fields without instance methods being exposed.
     */
    public static ImageView getLight7(LittleGiftView view){
        return view.light7;
    }

    /**
     * Stores the height and hands back the same value, so a caller can assign it and use it in one
     * expression.
     */
    public static int setViewHeight(LittleGiftView view, int viewHeight){
        view.viewHeight = viewHeight;
        return viewHeight;
    }

    public static boolean isAlreadyMeasure(LittleGiftView view){
        return view.isAlreadyMeasure;
    }

    /**
     * Same pattern for the measure flag: writes it and returns the value given.
     */
    public static boolean setAlreadyMeasure(LittleGiftView view, boolean isAlreadyMeasure){
        view.isAlreadyMeasure = isAlreadyMeasure;
        return isAlreadyMeasure;
    }

    public static int setViewWidth(LittleGiftView view, int viewWidth){
        view.viewWidth = viewWidth;
        return viewWidth;
    }

    public static ImageView getStars1(LittleGiftView view){
        return view.stars1;
    }

    /**
     * Static entry points to the private animations. Within the class only playStars1Animation is
     * called directly, so every other step of the effect starts only when outside code calls one
     * of these.
     */
    public static void playStars2Animation(LittleGiftView view){
        view.playStars2Animation();
    }

    public static ImageView getStars2(LittleGiftView view){
        return view.stars2;
    }

    public static void playStars3Animation(LittleGiftView view){
        view.playStars3Animation();
    }

    public static void playStars4Animation(LittleGiftView view){
        view.playStars4Animation();
    }

    public static void playLight1Animation(LittleGiftView view){
        view.playLight1Animation();
    }

    public static void playLight2Animation(LittleGiftView view){
        view.playLight2Animation();
    }

    public static void playLight3Animation(LittleGiftView view){
        view.playLight3Animation();
    }

    public static void playLight4Animation(LittleGiftView view){
        view.playLight4Animation();
    }

    public static void playLight5Animation(LittleGiftView view){
        view.playLight5Animation();
    }

    public static ImageView getStars3(LittleGiftView view){
        return view.stars3;
    }

    public static ImageView getStars4(LittleGiftView view){
        return view.stars4;
    }

    public static void playStars5Animation(LittleGiftView view){
        view.playStars5Animation();
    }

    public static void playLight6Animation(LittleGiftView view){
        view.playLight6Animation();
    }

    public static ImageView getStars5(LittleGiftView view){
        return view.stars5;
    }

    public static void playStars6Animation(LittleGiftView view){
        view.playStars6Animation();
    }

    public static void playLight7Animation(LittleGiftView view){
        view.playLight7Animation();
    }

    public static ImageView getStars6(LittleGiftView view){
        return view.stars6;
    }

    /**
     * Entry point for the label effect. The label shows whatever numberText holds at call time,
     * which is null until startLittleGiftAnim has run.
     */
    public static void playNumberAnimation(LittleGiftView view){
        view.playNumberAnimation();
    }

    public static CustomTypefaceTextView getNumberTV(LittleGiftView view){
        return view.numberTV;
    }

    public static ImageView getLight1(LittleGiftView view){
        return view.light1;
    }

    public static ImageView getLight2(LittleGiftView view){
        return view.light2;
    }

    public static ImageView getLight3(LittleGiftView view){
        return view.light3;
    }

    public static ImageView getLight4(LittleGiftView view){
        return view.light4;
    }

    public static ImageView getLight5(LittleGiftView view){
        return view.light5;
    }

    /**
     * All three constructors end in initView, so the children and the pre-draw hook exist right
     * after construction, whichever constructor inflation uses.
     */
    public LittleGiftView(Context context) {
        super(context);
        initView();
    }

    public LittleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LittleGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates the layout with this view as the attached parent, so the findViewById calls below
     * search the inflated children. An id absent from the layout would leave its field null, and
     * the matching play* method would then throw when it sets visibility.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_little_gift, this, true);
        // Reads the display size once, so a later change of display size does not update these
        // fields.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowHeight = wm.getDefaultDisplay().getHeight();
        windowWidth = wm.getDefaultDisplay().getWidth();
        stars1 = (ImageView) findViewById(R.id.iv_stars1);
        stars2 = (ImageView) findViewById(R.id.iv_stars2);
        stars3 = (ImageView) findViewById(R.id.iv_stars3);
        stars4 = (ImageView) findViewById(R.id.iv_stars4);
        stars5 = (ImageView) findViewById(R.id.iv_stars5);
        stars6 = (ImageView) findViewById(R.id.iv_stars6);
        light1 = (ImageView) findViewById(R.id.iv_light1);
        light2 = (ImageView) findViewById(R.id.iv_light2);
        light3 = (ImageView) findViewById(R.id.iv_light3);
        light4 = (ImageView) findViewById(R.id.iv_light4);
        light5 = (ImageView) findViewById(R.id.iv_light5);
        light6 = (ImageView) findViewById(R.id.iv_light6);
        light7 = (ImageView) findViewById(R.id.iv_light7);
        numberTV = (CustomTypefaceTextView) findViewById(R.id.tv_add_num);
        // Registers a pre-draw callback built with this view. The view tree calls it before each
        // draw pass for as long as it stays registered.
        getViewTreeObserver().addOnPreDrawListener(new LittleGiftPreDrawListener(this));
    }

    /**
     * First step of the effect. Example at density 2 with a 300 by 400 px view: dpToPx(15) is 30,
     * so startPosX = 150 - 30 = 120 and startPosY = 400 - 120 = 280. X then passes 120, 168, 192,
     * 240 and Y passes 280, 184.8, 70, 0. The keyframes are evenly spaced over 700 ms, about 233
     * ms per segment.
     */
    private void playStars1Animation(){
        stars1.setVisibility(View.VISIBLE);
        // Start point shared by all image paths: half the width less 15 dp across, and 60 dp above
        // the bottom edge. The int cast truncates toward zero. Every path ends at twice this X and
        // at Y zero.
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        // X and Y run as two independent animators with the same duration and linear timing, so
        // their keyframes line up in time. Changing one duration alone would reshape the path. The
        // update listener receives each interpolated value.
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX,startPosX*1.4f,startPosX*1.6f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(700);
        valueAnimatorX.addUpdateListener(new LittleGiftTextXUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY,startPosY*0.66f,startPosY*0.25f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(700);
        valueAnimatorY.addUpdateListener(new LittleGiftStars1YUpdateListener(this));
        valueAnimatorY.start();
        // Fades the star from 0.8 to 0.3 opacity over the same 700 ms as the motion. The listener
        // receives this fade's start, end and repeat callbacks.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftStars1HideListener(this));
        stars1.startAnimation(alphaAnimation);
    }

    /**
     * Same start point and 700 ms as stars1, but with inner keyframes of 1.33x and 1.66x on X and
     * 0.55 and 0.2 on Y. This star therefore takes a different curve to the same end point.
     */
    private void playStars2Animation(){
        stars2.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX,startPosX*1.33f,startPosX*1.66f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(700);
        valueAnimatorX.addUpdateListener(new LittleGiftStars2XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY,startPosY*0.55f,startPosY*0.20f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(700);
        valueAnimatorY.addUpdateListener(new LittleGiftStars2YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftStars2HideListener(this));
        stars2.startAnimation(alphaAnimation);
    }

    /**
     * Variant with X keyframes of 1.2x and 1.5x and Y keyframes of 0.6 and 0.2. With startPosX 120
     * and startPosY 280, X goes 120, 144, 180, 240 and Y goes 280, 168, 56, 0.
     */
    private void playStars3Animation(){
        stars3.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX,startPosX*1.2f,startPosX * 1.5f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(700);
        valueAnimatorX.addUpdateListener(new LittleGiftStars3XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY,startPosY*0.6f,startPosY*0.20f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(700);
        valueAnimatorY.addUpdateListener(new LittleGiftStars3YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftHideListener(this));
        stars3.startAnimation(alphaAnimation);
    }

    /**
     * Variant whose Y keyframes of 0.8 and 0.45 keep it lower for longer than the other stars. It
     * still reaches Y zero at the same 700 ms end.
     */
    private void playStars4Animation(){
        stars4.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX,startPosX*1.33f,startPosX*1.66f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(700);
        valueAnimatorX.addUpdateListener(new LittleGiftXUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY,startPosY*0.8f,startPosY*0.45f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(700);
        valueAnimatorY.addUpdateListener(new LittleGiftYUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftResetListener(this));
        stars4.startAnimation(alphaAnimation);
    }

    /**
     * Starts partway along a route, at 1.33 times the X start and 0.66 times the Y start, and runs
     * only 500 ms, so it covers just the later part of the path. With the example numbers it
     * begins at about 159.6, 184.8.
     */
    private void playStars5Animation(){
        stars5.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1.33f,startPosX*1.66f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(500);
        valueAnimatorX.addUpdateListener(new LittleGiftSideXUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 0.66f,startPosY*0.33f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(500);
        valueAnimatorY.addUpdateListener(new LittleGiftSideYUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftSideResetListener(this));
        stars5.startAnimation(alphaAnimation);
    }

    /**
     * Shortest star path: one straight 300 ms segment from 1.8 times the X start and 0.4 times the
     * Y start (216 and 112 in the example) to the shared end point.
     */
    private void playStars6Animation(){
        stars6.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1.8f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(300);
        valueAnimatorX.addUpdateListener(new LittleGiftBadgeXUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 0.4f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(300);
        valueAnimatorY.addUpdateListener(new LittleGiftBadgeYUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftBadgeHideListener(this));
        stars6.startAnimation(alphaAnimation);
    }

    /**
     * Shows the stored text and plays a pop. The scale goes from 0.5 to 1.2 about the label's
     * centre in 300 ms, then reverses and plays again. A repeat count of 2 means three passes in
     * total, ending at 1.2 after about 900 ms.
     */
    private void playNumberAnimation(){
        numberTV.setText(numberText);
        numberTV.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setAnimationListener(new LittleGiftTextClearListener(this));
        // The 400 ms fade from full to no opacity is only built here. It is passed to the scale's
        // listener rather than started, so whether and when the label fades depends on that
        // listener.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f,1.2f,0.5f,1.2f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(2);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setAnimationListener(new LittleGiftBlinkListener(this,alphaAnimation));
        numberTV.startAnimation(scaleAnimation);
    }

    /**
     * Light paths use a rising opacity, 0.6 to 1.0, instead of the stars' fade. This one starts
     * partway, at 1.2 times the X start and 0.66 times the Y start, and lasts 550 ms.
     */
    private void playLight1Animation(){
        light1.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1.2f,startPosX*1.7f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(550);
        valueAnimatorX.addUpdateListener(new LittleGiftIconXUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 0.66f,startPosY*0.33f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(550);
        valueAnimatorY.addUpdateListener(new LittleGiftIconYUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(550);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftIconHideListener(this));
        light1.startAnimation(alphaAnimation);
    }

    /**
     * Five keyframes per axis over 700 ms, so each segment lasts 175 ms. X creeps up in steps of
     * 0.15 before a last jump from 1.45 to 2 times the start. Y drops only to 0.7 by the halfway
     * point, then falls quickly to zero.
     */
    private void playLight2Animation(){
        light2.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1f,startPosX*1.15f,startPosX*1.3f,startPosX * 1.45f,startPosX*2f);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(700);
        valueAnimatorX.addUpdateListener(new LittleGiftCountXUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 1f,startPosY*0.8f,startPosY*0.7f,startPosY*0.25f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(700);
        valueAnimatorY.addUpdateListener(new LittleGiftCountYUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftCountHideListener(this));
        light2.startAnimation(alphaAnimation);
    }

    /**
     * The only path here with non-linear timing. Y eases its overall fraction with an
     * accelerate-decelerate interpolator, so the rise starts and ends slowly while X stays linear.
     * This curves the path even though both axes last 660 ms.
     */
    private void playLight3Animation(){
        light3.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1f,startPosX*1.2f,startPosX*1.45f,startPosX * 1.7f,startPosX*2f);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(660);
        valueAnimatorX.addUpdateListener(new LittleGiftLight3XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 1f,startPosY*0.77f,startPosY*0.5f,startPosY*0.2f,0);
        valueAnimatorY.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimatorY.setDuration(660);
        valueAnimatorY.addUpdateListener(new LittleGiftLight3YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(660);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftLight3HideListener(this));
        light3.startAnimation(alphaAnimation);
    }

    /**
     * Four keyframes per axis over 680 ms. In the example, X goes 120, 168, 192, 240 and Y goes
     * 280, 210, 98, 0.
     */
    private void playLight4Animation(){
        light4.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1f,startPosX*1.4f,startPosX*1.6f,startPosX * 2f);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(680);
        valueAnimatorX.addUpdateListener(new LittleGiftLight4XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 1f,startPosY*0.75f,startPosY*0.35f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(680);
        valueAnimatorY.addUpdateListener(new LittleGiftLight4YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(680);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftLight4HideListener(this));
        light4.startAnimation(alphaAnimation);
    }

    /**
     * X has six keyframes whose gaps shrink from 0.3 to 0.08 times the start, while Y falls in one
     * straight line. The light drifts sideways fast at first and then mostly rises. It starts at
     * 1.2 times the X start and runs 700 ms.
     */
    private void playLight5Animation(){
        light5.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1.2f,startPosX*1.5f,startPosX*1.66f,startPosX * 1.8f,startPosX*1.92f,startPosX * 2f);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(700);
        valueAnimatorX.addUpdateListener(new LittleGiftLight5XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 1f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(700);
        valueAnimatorY.addUpdateListener(new LittleGiftLight5YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        alphaAnimation.setDuration(700);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftLight5HideListener(this));
        light5.startAnimation(alphaAnimation);
    }

    /**
     * Starts partway, at 1.23 times the X start and 0.7 times the Y start, and runs 480 ms. Unlike
     * the first five lights, it fades from 0.8 to 0.3 as the stars do.
     */
    private void playLight6Animation(){
        light6.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1.23f,startPosX * 1.6f,startPosX * 2f);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(480);
        valueAnimatorX.addUpdateListener(new LittleGiftLight6XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 0.7f,startPosY*0.3f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(480);
        valueAnimatorY.addUpdateListener(new LittleGiftLight6YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(480);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftLight6HideListener(this));
        light6.startAnimation(alphaAnimation);
    }

    /**
     * Short 300 ms single segment from 1.6 times the X start and 0.6 times the Y start (192 and
     * 168 in the example), with the same fade as the stars.
     */
    private void playLight7Animation(){
        light7.setVisibility(View.VISIBLE);
        int startPosX = (int) (0.5 * viewWidth - dpToPx(15));
        int startPosY = viewHeight - dpToPx(15)*4;
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(startPosX * 1.6f,startPosX*2);
        valueAnimatorX.setInterpolator(new LinearInterpolator());
        valueAnimatorX.setDuration(300);
        valueAnimatorX.addUpdateListener(new LittleGiftLight7XUpdateListener(this));
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(startPosY * 0.6f,0);
        valueAnimatorY.setInterpolator(new LinearInterpolator());
        valueAnimatorY.setDuration(300);
        valueAnimatorY.addUpdateListener(new LittleGiftLight7YUpdateListener(this));
        valueAnimatorY.start();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new LittleGiftLight7HideListener(this));
        light7.startAnimation(alphaAnimation);
    }

    /**
     * Reports only the flag, which follows start and stop calls rather than whether any animator
     * is still running.
     */
    public boolean isShowing(){
        return isShowing;
    }

    /**
     * Stores the label text before anything plays, so the later number step can show it. Then it
     * raises the flag and starts the first star path. Calling it again replaces the stored text.
     */
    public void startLittleGiftAnim(String numberText){
        isShowing = true;
        this.numberText = numberText;
        playStars1Animation();
    }

    /**
     * Only lowers the flag. Nothing in this method cancels animators or hides the child views.
     */
    public void stopLittleGiftAnim(){
        isShowing = false;
    }

    /**
     * Converts dp to pixels by the display density, adding 0.5 before the int cast so positive
     * results round to nearest. 15 dp at density 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
     * At density 3 it gives 45.5, which becomes 45.
     */
    private int dpToPx(float dp)
    {
        float density = Float.valueOf(getContext().getResources().getDisplayMetrics().density);
        return ((int)((dp) * density + 0.5F));
    }

}
