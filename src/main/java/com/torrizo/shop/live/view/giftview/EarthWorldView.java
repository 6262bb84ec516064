/*
 * Builds a layered gift animation (sky, earth, sun, plane, three cloud rings, three planets, wings
 * and word art) from the earth_world_view layout, and runs or resets it on demand.
 * startEarthWorldAnimation toggles the shared isStopAnim flag: when set, it shows the starting
 * words and fades in the sky, and when cleared, resetAnimations stops every animation and restores
 * the starting layout. Nearly every public or private animate step checks that flag first, so
 * steps that run after a reset do nothing. The later steps are started from listeners, runnables,
 * a Timer task and EarthWorldHandler in app.live.gift, which reach the private views and state
 * through the static accessors at the end of the class.
 */
package com.torrizo.shop.live.view.giftview;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.live.gift.DensityUtil;
import app.live.gift.EarthWorldAnimEndListener;
import app.live.gift.EarthWorldEndListener;
import app.live.gift.EarthWorldFinishListener;
import app.live.gift.EarthWorldHandler;
import app.live.gift.EarthWorldLayoutTask;
import app.live.gift.EventCenter;
import app.live.gift.LayoutRotateRunnable1;
import app.live.gift.LayoutRotateRunnable2;
import app.live.gift.LayoutScaleRunnable;
import app.live.gift.AnimEndListener1;
import app.live.gift.AnimEndListener2;
import app.live.gift.LevelCheckTask;
import app.live.gift.NameConfigBean;
import app.live.gift.PlanetFlyRunnable;
import app.live.gift.PlanetReturnRunnable;

public class EarthWorldView extends FrameLayout {

    /**
     * The cloud and plane containers are rotated as a whole, so their child images turn around the
     * container's centre rather than their own.
     */
    private FrameLayout mSeeWordContainer,
            mWordContainer,
            plane_container,
            cloud_top_container,
            cloud_middle_container,
            cloud_bottom_container;

    private RelativeLayout mWingContainer,
            mEarthWordContainer;

    private ImageView mSkyIV,
            mWorldIV,
            mEarthIV,
            mEarthSunIV,
            mEarthPlaneIV,
            mTopCloudIV,
            mMiddleCloudTV,
            mBottomCloudIV,
            mBottomBallIV,
            mMiddleBallIV,
            mTopBallIV,
            mLeftWingIV,
            mRightWingIV,
            mLeftGooseIV,
            mRightGooseIV,
            mLeftBalloonIV,
            mRightBalloonIV;


    /**
     * Set to true while a run is in progress and false after a reset. It is atomic because the
     * Timer task reads and changes this view's state from a background thread.
     */
    public AtomicBoolean isStopAnim= new AtomicBoolean(false);

    /**
     * Cached on first use from mWorldIV; its level controls how much of the word image is drawn.
     */
    private ClipDrawable clipDrawable;
    /**
     * Replaced by each startIntroAnimations call and cancelled in resetAnimations.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Assigned from outside through setTopBallAnim and setMiddleBallAnim; kept here only so a
     * reset can cancel them.
     */
    private ValueAnimator topBallAnim,middleBallAnim;
    /**
     * Saved start positions of the top and middle planets, used to put them back on reset; each
     * stays null until it is set from outside.
     */
    private PointF pointTopBallAnimStart,pointMiddleBallStart;
    /**
     * Created once per view and shared with LevelCheckTask through getHandler, so messages from
     * the timer thread are handled here.
     */
    private Handler mHandler = new EarthWorldHandler(this);

    /**
     * All three constructors run initViews, so a view built from code or from XML gets the same
     * children and setup.
     */
    public EarthWorldView(Context context) {
        super(context);
        initViews();
    }

    public EarthWorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EarthWorldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Moves a PointF in a straight line from start to end, so a ValueAnimator can animate a
     * planet's position.
     */
    public class PointEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            PointF startPoint = (PointF) startValue;
            PointF endPoint = (PointF) endValue;

            // Each coordinate is cut to a whole number: from (0, 0) to (100, 50) at fraction 0.25
            // gives (25, 12), since 12.5 rounds toward zero.
            int x = (int) (startPoint.x + (endPoint.x - startPoint.x) * fraction);
            int y = (int) (startPoint.y + (endPoint.y - startPoint.y) * fraction);

            PointF pointF = new PointF(x, y);
            return pointF;
        }
    }

    /**
     * Fades the word container in over 1.5 s; fillAfter keeps it opaque after the animation ends,
     * and it only runs while a run is in progress.
     */
    public void fadeInWords(){
        if (isStopAnim.get()){
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(1500);
            mWordContainer.startAnimation(alphaAnimation);
            mWordContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.earth_world_view, this, true);

        mSeeWordContainer = (FrameLayout) findViewById(R.id.see_word_container);
        mWordContainer = (FrameLayout) findViewById(R.id.word_container);
        mEarthWordContainer = (RelativeLayout) findViewById(R.id.earth_word_container);
        mWingContainer = (RelativeLayout) findViewById(R.id.wing_container);

        mSkyIV = (ImageView) findViewById(R.id.earth_sky_iv);
        mEarthIV = (ImageView) findViewById(R.id.earth_earth_iv);
        plane_container =(FrameLayout) findViewById(R.id.plane_container);
        mEarthPlaneIV = (ImageView) findViewById(R.id.earth_plane_iv);
        cloud_top_container = (FrameLayout) findViewById(R.id.earth_cloud_top_container);
        mTopCloudIV = (ImageView) findViewById(R.id.top_cloud_iv);
        cloud_middle_container = (FrameLayout) findViewById(R.id.earth_cloud_middle_container);
        mMiddleCloudTV = (ImageView) findViewById(R.id.middle_cloud_iv);
        cloud_bottom_container = (FrameLayout) findViewById(R.id.earth_cloud_bottom_container);
        mBottomCloudIV = (ImageView) findViewById(R.id.bottom_cloud_iv);

        mBottomBallIV = (ImageView) findViewById(R.id.earth_bottom_ball_iv);
        mMiddleBallIV = (ImageView) findViewById(R.id.earth_middle_ball_iv);
        mTopBallIV = (ImageView) findViewById(R.id.earth_top_ball_iv);

        mWorldIV = (ImageView) findViewById(R.id.earth_word_iv);
        mEarthSunIV = (ImageView) findViewById(R.id.earth_sun_iv);

        mLeftWingIV = (ImageView) findViewById(R.id.left_wing_iv);
        mRightWingIV = (ImageView) findViewById(R.id.right_wing_iv);

        mLeftGooseIV = (ImageView) findViewById(R.id.left_goose_iv);
        mRightGooseIV = (ImageView) findViewById(R.id.right_goose_iv);

        mLeftBalloonIV = (ImageView) findViewById(R.id.left_balloon_iv);
        mRightBalloonIV = (ImageView) findViewById(R.id.right_balloon_iv);

        // The earth and planet scales are set now, but the plane and cloud setups go through
        // View.post, so they run later on the UI thread instead of inside the constructor.
        scaleEarth();//地球比例
        postPlaneStart();
        postTopCloudStart();
        postBottomCloudStart();
        postMiddleCloudStart();

        applyBallScales();

    }

    /**
     * Slides the sun up by 1.15 times its own height over 900 ms; fillAfter keeps it at the top.
     * Unlike most steps, it does not check isStopAnim.
     */
    public void animateSun() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.15f
        );
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(900);
        mEarthSunIV.startAnimation(animation);
    }

    public void animateWings() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                -15,
                0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        rotateAnimation.setDuration(300);
        // Two reverse repeats give three 300 ms passes (-15 to 0, 0 to -15, -15 to 0), so each
        // wing flaps for 900 ms and ends level.
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        mLeftWingIV.startAnimation(rotateAnimation);

        // The pivots mirror each other: the left wing turns about its bottom-right corner, the
        // right wing about its bottom-left.
        RotateAnimation rotateAnimation2 = new RotateAnimation(
                15,
                0,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        rotateAnimation2.setDuration(300);
        rotateAnimation2.setRepeatCount(2);
        rotateAnimation2.setRepeatMode(Animation.REVERSE);
        mRightWingIV.startAnimation(rotateAnimation2);
    }

    /**
     * 展示词
     */
    public void showEarthWords() {
        // Shows the earth-words container and starts its reveal only while a run is in progress.
        if (isStopAnim.get()){
            mEarthWordContainer.setVisibility(View.VISIBLE);
            startIntroAnimations();
        }
    }

    /**
     * 开始介绍动画
     */
    private void startIntroAnimations() {
        // The cast needs mWorldIV's drawable to be a ClipDrawable; any other drawable throws
        // ClassCastException here.
        if (clipDrawable == null) {
            clipDrawable = (ClipDrawable) mWorldIV.getDrawable();
        }
        // Level 0 draws none of the clipped image. The timer below raises the level toward 10000,
        // where the image is drawn in full.
        clipDrawable.setLevel(0);
        // 每 10 毫秒执行一次，逐步显示文字图片
        timer = new Timer();
        // Timer runs LevelCheckTask on its own thread with no delay and every 10 ms. Each
        // startIntroAnimations call creates a new Timer.
        timerTask = new LevelCheckTask(this);
        timer.schedule(timerTask, 0, 10l);

        // Each figure fades in over 200 ms after its own delay (300, 700, 300 and 900 ms), so the
        // last one, the right balloon, is fully shown after 1100 ms.
        AlphaAnimation gooseLifeTopAlpha = new AlphaAnimation(0f, 1f);
        gooseLifeTopAlpha.setDuration(200);
        gooseLifeTopAlpha.setFillAfter(true);
        gooseLifeTopAlpha.setStartOffset(300);
        mLeftGooseIV.startAnimation(gooseLifeTopAlpha);

        AlphaAnimation gooseLifeBottomAlpha = new AlphaAnimation(0f, 1f);
        gooseLifeBottomAlpha.setDuration(200);
        gooseLifeBottomAlpha.setFillAfter(true);
        gooseLifeBottomAlpha.setStartOffset(700);
        mRightGooseIV.startAnimation(gooseLifeBottomAlpha);

        AlphaAnimation balloonRLeftAlpha = new AlphaAnimation(0f, 1f);
        balloonRLeftAlpha.setDuration(200);
        balloonRLeftAlpha.setFillAfter(true);
        balloonRLeftAlpha.setStartOffset(300);
        mLeftBalloonIV.startAnimation(balloonRLeftAlpha);

        AlphaAnimation balloonRRightAlpha = new AlphaAnimation(0f, 1f);
        balloonRRightAlpha.setDuration(200);
        balloonRRightAlpha.setFillAfter(true);
        balloonRRightAlpha.setStartOffset(900);
        mRightBalloonIV.startAnimation(balloonRRightAlpha);
    }

    /**
     * 顶部的星球
     */
    public void startTopBallMove() {
        // Starts the planet flight from a runnable posted to the ball's queue, so it runs after
        // the steps already waiting there.
        if (isStopAnim.get()){
            mTopBallIV.post(new PlanetFlyRunnable(this));
        }
    }

    private void applyTopBallPosition() {
        // A reset before the top planet ever moved finds no saved point, and the planet stays
        // where it is.
        if (pointTopBallAnimStart != null) {
            mTopBallIV.setX(pointTopBallAnimStart.x);
            mTopBallIV.setY(pointTopBallAnimStart.y);
        }
    }

    public void startMiddleBallMove() {
        if (isStopAnim.get()){
            mMiddleBallIV.post(new PlanetReturnRunnable(this));
        }
    }

    private void applyMiddleBallPosition() {
        if (pointMiddleBallStart != null) {
            // The middle planet goes back 80 dp above and to the left of its saved point. On a
            // screen where 80 dp is 160 px, a saved (300, 500) puts it at (140, 340).
            mMiddleBallIV.setX(pointMiddleBallStart.x - DensityUtil.dipToPx(getContext(), 80.0F));
            mMiddleBallIV.setY(pointMiddleBallStart.y - DensityUtil.dipToPx(getContext(), 80.0F));
        }
    }

    /**
     * These are view properties, not animations, so the sizes stay in place when resetAnimations
     * clears the animations.
     */
    private void applyBallScales() {
        mBottomBallIV.setScaleX(.5f);
        mBottomBallIV.setScaleY(.5f);

        mTopBallIV.setScaleX(.3f);
        mTopBallIV.setScaleY(.3f);

        mMiddleBallIV.setScaleX(.3f);
        mMiddleBallIV.setScaleY(.3f);
    }

    /**
     * 底部星球移动
     */
    public void startBottomBallMove() {
        if (isStopAnim.get()){
            // X runs from one ball-width right of its layout spot to one parent-width left of it,
            // and Y does not change. Over 8 s at a steady speed, fillAfter leaves the ball at the
            // far end.
            TranslateAnimation translateBottomBall = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            translateBottomBall.setDuration(8000);
            translateBottomBall.setFillAfter(true);
            translateBottomBall.setInterpolator(new LinearInterpolator());
            mBottomBallIV.startAnimation(translateBottomBall);
        }
    }

    private void rotateMiddleCloud() {
        if (isStopAnim.get()){
            // Angles going from 360 down to 330 turn the container 30 degrees counterclockwise
            // about its centre in 3.5 s, and fillAfter holds it there.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    360,
                    330,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(3500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            cloud_middle_container.startAnimation(rotateAnimation);

        }
    }

    private void postMiddleCloudStart() {
        cloud_middle_container.post(new LayoutRotateRunnable1(this));
    }

    private void postBottomCloudStart() {
        cloud_bottom_container.post(new LayoutRotateRunnable2(this));
    }

    public void rotateBottomCloud() {
        if (isStopAnim.get()){
            // Same 30-degree counterclockwise turn as the middle ring, but it takes 8 s.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    360,
                    330,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(8000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            cloud_bottom_container.startAnimation(rotateAnimation);

        }
    }

    private void postTopCloudStart() {
        cloud_top_container.post(new LayoutScaleRunnable(this));
    }

    public void rotateTopCloud() {
        if (isStopAnim.get()){
            // The top ring turns 45 degrees counterclockwise, from 360 to 315, over 8 s.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    360,
                    315,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(8000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            cloud_top_container.startAnimation(rotateAnimation);
        }

    }

    /**
     * Turns the plane ring from 95 to 135 degrees in 2 s. Without fillAfter, the ring returns to
     * its layout angle when the animation ends. AnimEndListener1 is told when it finishes.
     */
    private void rotatePlaneTo135() {
        if (isStopAnim.get()){
            RotateAnimation rotateAnimation = new RotateAnimation(
                    95,
                    135,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setAnimationListener(new AnimEndListener1(this));
            plane_container.startAnimation(rotateAnimation);
        }

    }

    public void rotatePlaneTo95() {
        if (isStopAnim.get()){
            // Its 85-degree start matches rotatePlaneFinal's 85-degree end, and its 95-degree end
            // matches rotatePlaneTo135's start, so run in that order the plane never jumps.
            RotateAnimation rotateAnimation1 = new RotateAnimation(
                    85,
                    95,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation1.setRepeatCount(0);
            rotateAnimation1.setDuration(2000);
            rotateAnimation1.setFillAfter(false);
            rotateAnimation1.setInterpolator(new LinearInterpolator());
            rotateAnimation1.setAnimationListener(new AnimEndListener2(this));
            plane_container.startAnimation(rotateAnimation1);
        }

    }

    public void rotatePlaneFinal() {
        if (isStopAnim.get()){
            // Turns from 45 to 85 degrees over 2.5 s and holds the end angle.
            // EarthWorldAnimEndListener receives its end callback.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    45,
                    85,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(2500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new EarthWorldAnimEndListener(this));
            plane_container.startAnimation(rotateAnimation);
        }


    }

    private void postPlaneStart() {
        plane_container.post(new EarthWorldLayoutTask(this));
    }

    /**
     * This is the first step of a run. The sky fades in over 1.5 s, and EarthWorldFinishListener
     * gets its callbacks.
     */
    private void fadeInSky() {
        if (isStopAnim.get()){
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(1500);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new EarthWorldFinishListener(this));
            mSkyIV.startAnimation(alphaAnimation);
        }
    }

    /**
     * 缩放地球
     */
    private void scaleEarth() {
        // A 10% enlargement about the centre, set as a property so that it outlasts the rotation
        // animation.
        mEarthIV.setScaleX(1.1f);
        mEarthIV.setScaleY(1.1f);
    }

    /**
     * 旋转地球
     */
    public void rotateEarth() {
        if (isStopAnim.get()){
            // Turns the earth 180 degrees counterclockwise, from 165 to -15, over 8 s. Without
            // fillAfter, it shows at its layout angle once the animation ends.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    165,
                    -15,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setDuration(8000);
            rotateAnimation.setInterpolator(new LinearInterpolator());

            mEarthIV.startAnimation(rotateAnimation);
        }
    }

    /**
     * 把 mSeeWordContainer 里的字淡出
     */
    private void fadeOutSeeWord() {
        // Fades the starting words out over 1.5 s. Without fillAfter, the alpha goes back to 1 at
        // the end, and EarthWorldEndListener gets the callbacks.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setAnimationListener(new EarthWorldEndListener(this));
        mSeeWordContainer.startAnimation(alphaAnimation);
    }

    /**
     * 开始动画；若动画正在进行则停止并复位
     */
    public void startEarthWorldAnimation() {
        // The same call starts and stops: during a run it clears the flag and resets, and
        // otherwise it sets the flag and starts at the sky.
        if (isStopAnim.get()) {
            isStopAnim.set(false);
            resetAnimations();
        } else {
            isStopAnim.set(true);
            mSeeWordContainer.setVisibility(View.VISIBLE);
            fadeInSky();
        }
    }

    private void resetAnimations() {
        // clearAnimation also drops any fillAfter transform, so each view goes back to its layout
        // position, angle and opacity.
        mSkyIV.clearAnimation();
        mWordContainer.clearAnimation();
        mEarthIV.clearAnimation();
        // The planet animators are cancelled before the saved positions are applied below, so a
        // running update cannot move a planet again after it has been restored.
        if (topBallAnim!=null&&topBallAnim.isRunning()){
            topBallAnim.cancel();
        }
        if (middleBallAnim != null && middleBallAnim.isRunning()) {
            middleBallAnim.cancel();
        }
        mBottomBallIV.clearAnimation();
        plane_container.clearAnimation();
        cloud_middle_container.clearAnimation();
        cloud_top_container.clearAnimation();
        cloud_bottom_container.clearAnimation();
        // A cancelled Timer ends its thread and stops running LevelCheckTask.
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending message and callback, so level updates already queued
        // by the timer are dropped rather than applied after the reset.
        mHandler.removeCallbacksAndMessages(null);
        mLeftGooseIV.clearAnimation();
        mRightGooseIV.clearAnimation();
        mLeftBalloonIV.clearAnimation();
        mRightBalloonIV.clearAnimation();
        // Puts the planets back at their saved points now that nothing is animating them.
        applyMiddleBallPosition();
        applyTopBallPosition();
        // INVISIBLE keeps the word, wing and earth-word areas in the layout, while GONE takes the
        // starting-word container out of the layout until the next run shows it.
        mWordContainer.setVisibility(View.INVISIBLE);
        mWingContainer.setVisibility(View.INVISIBLE);
        mEarthWordContainer.setVisibility(View.INVISIBLE);
        mSeeWordContainer.setVisibility(View.GONE);
        // Posts a NameConfigBean to the default EventCenter on every reset; which subscribers it
        // reaches depends on who has registered.
        EventCenter.getDefault().post(new NameConfigBean("2", null));

    }

    /**
     * Static accessors for the extracted listeners, runnables and tasks in app.live.gift; each
     * takes the EarthWorldView to act on.
     */
    public static FrameLayout getPlaneContainer(EarthWorldView view) {
        return view.plane_container;
    }

    public static ImageView getEarthPlaneIV(EarthWorldView view) {
        return view.mEarthPlaneIV;
    }

    public static FrameLayout getCloudTopContainer(EarthWorldView view) {
        return view.cloud_top_container;
    }

    public static FrameLayout getCloudMiddleContainer(EarthWorldView view) {
        return view.cloud_middle_container;
    }

    public static FrameLayout getCloudBottomContainer(EarthWorldView view) {
        return view.cloud_bottom_container;
    }

    public static ImageView getTopCloudIV(EarthWorldView view) {
        return view.mTopCloudIV;
    }

    public static ImageView getMiddleCloudIV(EarthWorldView view) {
        return view.mMiddleCloudTV;
    }

    public static ImageView getBottomCloudIV(EarthWorldView view) {
        return view.mBottomCloudIV;
    }

    public static ImageView getTopBallIV(EarthWorldView view) {
        return view.mTopBallIV;
    }

    public static ImageView getMiddleBallIV(EarthWorldView view) {
        return view.mMiddleBallIV;
    }

    public static RelativeLayout getWingContainer(EarthWorldView view) {
        return view.mWingContainer;
    }

    public static ValueAnimator getTopBallAnim(EarthWorldView view) {
        return view.topBallAnim;
    }

    /**
     * Stores the animator that resetAnimations will cancel if it is still running; replacing it
     * without cancelling the old one leaves the old one running.
     */
    public static void setTopBallAnim(EarthWorldView view, ValueAnimator animator) {
        view.topBallAnim = animator;
    }

    public static ValueAnimator getMiddleBallAnim(EarthWorldView view) {
        return view.middleBallAnim;
    }

    public static void setMiddleBallAnim(EarthWorldView view, ValueAnimator animator) {
        view.middleBallAnim = animator;
    }

    public static PointF getPointTopBallAnimStart(EarthWorldView view) {
        return view.pointTopBallAnimStart;
    }

    public static void setPointTopBallAnimStart(EarthWorldView view, PointF point) {
        view.pointTopBallAnimStart = point;
    }

    public static PointF getPointMiddleBallStart(EarthWorldView view) {
        return view.pointMiddleBallStart;
    }

    public static void setPointMiddleBallStart(EarthWorldView view, PointF point) {
        view.pointMiddleBallStart = point;
    }

    public static ClipDrawable getClipDrawable(EarthWorldView view) {
        return view.clipDrawable;
    }

    public static Timer getTimer(EarthWorldView view) {
        return view.timer;
    }

    /**
     * Lets outside code replace or clear the timer that resetAnimations cancels.
     */
    public static void setTimer(EarthWorldView view, Timer timer) {
        view.timer = timer;
    }

    /**
     * The view's own EarthWorldHandler, not View.getHandler(): LevelCheckTask's messages 1 and 2
     * must reach it.
     */
    public static Handler getHandler(EarthWorldView view) {
        // It is static and takes the view as a parameter, so it is an overload beside the View
        // instance method, not an override of it.
        return view.mHandler;
    }

    /**
     * These invoke bridges let outside listeners and runnables call private steps; most of those
     * steps still check isStopAnim, but fadeOutSeeWord and resetAnimations do not.
     */
    public static void invokeFadeSeeWord(EarthWorldView view) {
        view.fadeOutSeeWord();
    }

    public static void invokeRotatePlaneTo135(EarthWorldView view) {
        view.rotatePlaneTo135();
    }

    public static void invokeRotateMiddleCloud(EarthWorldView view) {
        view.rotateMiddleCloud();
    }

    public static void invokeResetAnimations(EarthWorldView view) {
        view.resetAnimations();
    }

}
