/*
 * Runs a one-shot animated driving scene: the layout is inflated once, the ground strips are sized
 * and the trees placed from the screen size, and tasks are posted to the windmill containers.
 * startCartViewAnim starts a run. It fades the scene in, starts the frame animations, the ground
 * scroll, the trees, the windmills and the car's entry. Later car moves are started from posted
 * tasks and animation listeners through the static bridges at the end of the class. The isStopAnim
 * flag is shared by all of these. stopCarViewAnim stops the frame animations, clears every view
 * animation, hides the scene, resets the flag and posts an event.
 */
package com.torrizo.shop.live.view.giftview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.shop.live.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.live.gift.CarViewEnlargeLayoutTask;
import app.live.gift.CarViewOffsetAnimEndListener;
import app.live.gift.CarViewStartTask;
import app.live.gift.CarViewFlyEndListener;
import app.live.gift.CarViewStopTask;
import app.live.gift.CarViewAnimStateListener;
import app.live.gift.CarViewStopListener;
import app.live.gift.CarViewSlideLayoutTask;
import app.live.gift.CarViewShrinkLayoutTask;
import app.live.gift.CarViewBodyTranslateTask;
import app.live.gift.CarViewScaleTask;
import app.live.gift.CarViewDelayedTranslateTask;
import app.live.gift.CarViewOutAnimListener;
import app.live.gift.CarViewHideTask;
import app.live.gift.CarViewHideLayoutTask;
import app.live.gift.ScreenUtils;
import app.live.gift.AnimationUtil;
import app.live.gift.EventCenter;
import app.live.gift.NameConfigBean;

/**
 * 开车的view
 */
public class CarView extends FrameLayout {
    private View mAnimationContainer;//动画视图
    private View mCarContainer;//小车桢布局
    private View mCarBodyView;
    private ImageView mLeftLightIV;//左侧灯
    private ImageView mRightLightIV;//右侧灯
    private ImageView mFrontWheelIV;//前轮
    private ImageView mBackWheelIV;//后轮
    private ImageView mCarSmokeBackIV;//车尾气
    private ImageView mCarSmokeIV;//车尾气
    private ImageView mGrassIV;//草地
    private ImageView mZebraCrossingIV;//斑马线
    private ImageView mRoadSurfaceIV;//马路
    private ImageView mGroundBGIV1;//地面背景1
    private ImageView mGroundBGIV2;//地面背景2
    private ImageView mGroundBGIV3;//地面背景3
    private ImageView mTreeSmallIV;//小树
    private ImageView mTreeBigIV;//大树
    //风车
    private ImageView mPoleLeftIV;//竖杆1
    private ImageView mBladeLeftIV;//叶片1
    private RelativeLayout mWindmillLeftContainerIV;//风车容器1
    private ImageView mPoleMiddleIV;//竖杆2
    private ImageView mBladeMiddleIV;//叶片2
    private RelativeLayout mWindmillMiddleContainerIV;//风车容器2
    private ImageView mPoleRightIV;//竖杆3
    private ImageView mBladeRightIV;//叶片3
    private RelativeLayout mWindmillRightContainerIV;//风车容器3
    //车相关参数
    private int carWidth = 0;//小车宽度
    private int carHeight = 0;//小车高度
    //屏幕参数
    private int screenWidth = 0;//屏幕宽度
    private int screenHeight = 0;//屏幕高度
    /**
     * Set true by startCartViewAnim and false at the end of stopCarViewAnim, so it reads true
     * while a run is active. The frame-animation starters, slideCarInAnim and exitCarAnim check
     * it, so calls arriving after a stop start nothing.
     */
    public AtomicBoolean isStopAnim = new AtomicBoolean(false);//动画是否正在进行

    public CarView(Context context) {
        super(context);
        initViews();
    }

    public CarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs once from each constructor; the inflated layout is attached to this view, and every
     * child reference is cached before any animation code runs.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_car, this, true);
        mAnimationContainer = findViewById(R.id.animation_container);
        mCarContainer = findViewById(R.id.car_container);
        //车前灯
        mLeftLightIV = (ImageView) findViewById(R.id.car_light_left);
        mRightLightIV = (ImageView) findViewById(R.id.car_light_right);
        //尾气
        mCarSmokeIV = (ImageView) findViewById(R.id.car_smoke_iv);
        mCarSmokeBackIV = (ImageView) findViewById(R.id.car_smoke_back_iv);
        //车轮
        mFrontWheelIV = (ImageView) findViewById(R.id.car_wheel_front_iv);
        mBackWheelIV = (ImageView) findViewById(R.id.car_wheel_back_iv);
        //马路
        mGrassIV = (ImageView) findViewById(R.id.grass_iv);//草地
        mZebraCrossingIV = (ImageView) findViewById(R.id.zebra_crossing_iv);//斑马线
        mRoadSurfaceIV = (ImageView) findViewById(R.id.road_surface_iv);//路面

        //背景图
        mGroundBGIV1 = (ImageView) findViewById(R.id.ground_bg1_iv);
        mGroundBGIV2 = (ImageView) findViewById(R.id.ground_bg2_iv);
        mGroundBGIV3 = (ImageView) findViewById(R.id.ground_bg3_iv);

        mRoadSurfaceIV = (ImageView) findViewById(R.id.road_surface_iv);
        mRoadSurfaceIV = (ImageView) findViewById(R.id.road_surface_iv);

        //树
        mTreeSmallIV = (ImageView) findViewById(R.id.tree_small_iv);
        mTreeBigIV = (ImageView) findViewById(R.id.tree_big_iv);

        //风车
        mWindmillLeftContainerIV = (RelativeLayout) findViewById(R.id.windmill_left_container);
        mPoleLeftIV = (ImageView) findViewById(R.id.pole_left_iv);
        mBladeLeftIV = (ImageView) findViewById(R.id.blade_left_iv);

        mWindmillMiddleContainerIV = (RelativeLayout) findViewById(R.id.windmill_middle_container);
        mPoleMiddleIV = (ImageView) findViewById(R.id.pole_middle_iv);
        mBladeMiddleIV = (ImageView) findViewById(R.id.blade_middle_iv);

        mWindmillRightContainerIV = (RelativeLayout) findViewById(R.id.windmill_right_container);
        mPoleRightIV = (ImageView) findViewById(R.id.pole_right_iv);
        mBladeRightIV = (ImageView) findViewById(R.id.blade_right_iv);

        mCarBodyView = findViewById(R.id.car_body_view);

        // The screen size must be set before initLayout, because the ground widths, margins and
        // tree positions are computed from it.
        screenWidth = ScreenUtils.getScreenSize(getContext()).x;
        screenHeight = ScreenUtils.getScreenSize(getContext()).y;
        initLayout();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Only sets sizes, positions and posts windmill tasks; nothing moves until
        // startCartViewAnim is called.
        initGroundBackgrounds();
        initTrees();
        initWindmills();
    }

    private void initWindmills() {
        startWindmillLeftAnim();
        startWindmillMiddleAnim();
        startWindmillRightAnim();
    }

    private void startWindmillLeftAnim() {
        // View.post queues the task on the UI thread instead of running it during construction.
        // The task receives this, so it can reach the private windmill views through the static
        // accessors below.
        mWindmillLeftContainerIV.post( new CarViewEnlargeLayoutTask(this));

    }

    private void startWindmillMiddleAnim() {
        mWindmillMiddleContainerIV.post( new CarViewSlideLayoutTask(this));
    }

    private void startWindmillRightAnim() {
        mWindmillRightContainerIV.post( new CarViewShrinkLayoutTask(this));
    }


    /**
     * 开始风车的动画
     */
    private void startWindmillAnims() {
        startLeftBladeAnim();
        startMiddleBladeAnim();
        startRightBladeAnim();
    }

    /**
     * 开始右边风车叶片旋转动画
     */
    private void startRightBladeAnim() {
        // -288 degrees over 800 ms is 0.8 of a turn counter-clockwise about the blade's centre. No
        // fill-after is set, so the blade snaps back to its starting angle when the rotation ends.
        RotateAnimation rotateAnim = new RotateAnimation(0 ,-288f, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(800);
        mBladeRightIV.startAnimation(rotateAnim);

        mWindmillRightContainerIV.post(new CarViewBodyTranslateTask(this));
    }

    /**
     * 开始中间风车叶片旋转动画
     */
    private void startMiddleBladeAnim() {
        // -1800 degrees in 5000 ms is five full counter-clockwise turns at a steady 360 degrees
        // per second, the same length as the ground scroll.
        RotateAnimation rotateAnim = new RotateAnimation(0,-1800f,RotateAnimation.RELATIVE_TO_SELF,0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(5000);
        mBladeMiddleIV.startAnimation(rotateAnim);

        mWindmillMiddleContainerIV.post(new CarViewScaleTask(this));

    }

    /**
     * 开始左边风车叶片旋转动画
     */
    private void startLeftBladeAnim() {
        RotateAnimation rotateAnim = new RotateAnimation(0,-1800f,RotateAnimation.RELATIVE_TO_SELF,0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(5000);
        mBladeLeftIV.startAnimation(rotateAnim);

        mWindmillLeftContainerIV.post(new CarViewDelayedTranslateTask(this));
    }


    /**
     * 初始化树的位置和缩放
     */
    private void initTrees() {
        //预留空间
        int smallTreeStartX = screenWidth - (int)((screenWidth)* 0.3);
        mTreeSmallIV.setX(smallTreeStartX);
        //缩放
        mTreeSmallIV.setScaleX(0.68f);
        mTreeSmallIV.setScaleY(0.68f);
        mTreeBigIV.setScaleX(1.35f);
        mTreeBigIV.setScaleY(1.35f);
        //树位置调整
        float bigTreeStartX = (float) -(screenWidth * 0.2);
        mTreeBigIV.setX(bigTreeStartX);
    }

    /**
     * 小树平移动画
     */
    private void moveSmallTree() {
        // X moves by 30% of the parent's width and Y rises by 8% of the tree's own height. With a
        // 1080 px parent the tree travels 324 px to the right, from 756 to 1080; fill-after keeps
        // it there.
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.3f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.08f);
        translateAnim.setDuration(4000);
        translateAnim.setFillAfter(true);
        //动画监听
        translateAnim.setAnimationListener(new CarViewOutAnimListener(this));
        mTreeSmallIV.startAnimation(translateAnim);
    }

    /**
     * 大树平移动画
     */
    private void moveBigTree() {
        // 55% of a 1080 px parent is 594 px to the right, and the tree rises by 28% of its own
        // height. Only fill-before is set, so after 5000 ms the tree returns to its initial spot.
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.55f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.28f);
        translateAnim.setDuration(5000);
        translateAnim.setFillBefore(true);
        mTreeBigIV.startAnimation(translateAnim);
    }

    // 初始化地面背景图
    private void initGroundBackgrounds() {
        initGroundBackground1();
        initGroundBackground2();
        initGroundBackground3();
    }

    /**
     * 初始化第一个背景
     */
    private void initGroundBackground1() {
        //设置背景
        mGroundBGIV1.setBackgroundResource(R.drawable.ground_bg1);
        //位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGroundBGIV1.getLayoutParams();
        // With 1080 px the strip is (int)1436.4 = 1436 px wide and starts at -356. The extra third
        // hangs off the left edge, so the rightward scroll does not expose a gap.
        params.width = (int) (screenWidth * 1.33);
        params.leftMargin = -(int)(screenWidth * 0.33);
        mGroundBGIV1.setLayoutParams(params);
    }

    /**
     * 初始化第二个背景
     */
    private void initGroundBackground2() {
        mGroundBGIV2.setBackgroundResource(R.drawable.ground_bg2);
    }

    /**
     * 初始化第三个背景
     */
    private void initGroundBackground3() {
        //设置背景
        mGroundBGIV3.setBackgroundResource(R.drawable.ground_bg3);
        //位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGroundBGIV3.getLayoutParams();
        // Twice the screen width with a margin of minus one width: 2160 px starting at -1080, so
        // half of the strip waits off the left edge.
        params.width = screenWidth * 2;
        params.leftMargin = -screenWidth;
        mGroundBGIV3.setLayoutParams(params);
    }

    /**
     * 滚动街景
     */
    private void scrollGround() {
        // Moves right by 22% of the strip's own width; for a 1436 px strip that is about 316 px,
        // less than its 356 px off-screen part.
        TranslateAnimation anim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.22f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        anim1.setDuration(5000);
        anim1.setFillBefore(true);
        mGroundBGIV1.startAnimation(anim1);

        // Moves right by only 8%, so these strips drift slower than the first one over the same
        // 5000 ms.
        TranslateAnimation anim2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.08f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        anim2.setDuration(5000);
        anim2.setFillBefore(true);
        mGroundBGIV2.startAnimation(anim2);
        // The same Animation instance is started on both strips, so they share one timing.
        mGroundBGIV3.startAnimation(anim2);
    }


    /**
     * 开始公路动画
     */
    private void startRoadAnim() {
        // Only runs during an active run. The background is replaced by the animation-list
        // drawable, and then its frames are played.
        if(isStopAnim.get()) {
            mRoadSurfaceIV.setBackgroundResource(R.drawable.road_surface_anim);
            ((AnimationDrawable) mRoadSurfaceIV.getBackground()).start();
        }
    }

    /**
     * 停止公路的动画
     */
    private void stopRoadAnim() {
        // The cast expects the background to be null or the AnimationDrawable set by
        // startRoadAnim. Resetting it with resource 0 leaves null, so a second stop does nothing.
        AnimationDrawable roadAnim = (AnimationDrawable) mRoadSurfaceIV.getBackground();
        if(roadAnim != null && roadAnim.isRunning()) {
            roadAnim.stop();
            mRoadSurfaceIV.setBackgroundResource(0);
        }
    }

    /**
     * 斑马线动画
     */
    private void startZebraAnim() {
        if(isStopAnim.get()) {
            mZebraCrossingIV.setBackgroundResource(R.drawable.zebra_crossing_anim);
            ((AnimationDrawable) mZebraCrossingIV.getBackground()).start();
        }
    }

    /**
     * 结束斑马线动画
     */
    private void stopZebraAnim() {
        AnimationDrawable roadAnim = (AnimationDrawable) mZebraCrossingIV.getBackground();
        if(roadAnim != null && roadAnim.isRunning()) {
            roadAnim.stop();
            mZebraCrossingIV.setBackgroundResource(0);
        }
    }

    /**
     *草地动画
     */
    private void startGrassAnim() {
        if(isStopAnim.get()) {
            mGrassIV.setBackgroundResource(R.drawable.cao_anim);
            ((AnimationDrawable) mGrassIV.getBackground()).start();
        }
    }

    /**
     * 草地动画结束
     */
    private void stopGrassAnim() {
        AnimationDrawable caoAnim = (AnimationDrawable) mGrassIV.getBackground();
        if(caoAnim != null && caoAnim.isRunning()) {
            caoAnim.stop();
            mGrassIV.setBackgroundResource(0);
        }
    }

    /**
     * 车灯动画
     */
    private void startLightAnim() {
        // Not called from startCartViewAnim; it is reached only through startLightAnimStatic, and
        // it still requires the run flag.
        if(isStopAnim.get()) {
            mLeftLightIV.setBackgroundResource(R.drawable.car_light_anim);
            ((AnimationDrawable) mLeftLightIV.getBackground()).start();

            mRightLightIV.setBackgroundResource(R.drawable.car_light_anim);
            ((AnimationDrawable) mRightLightIV.getBackground()).start();
        }
    }

    /**
     * 停止车灯动画
     */
    private void stopLightAnim() {
        AnimationDrawable leftAnim = (AnimationDrawable) mLeftLightIV.getBackground();
        if(leftAnim != null && leftAnim.isRunning()) {
            leftAnim.stop();
            mLeftLightIV.setBackgroundResource(0);
        }

        AnimationDrawable rightAnim = (AnimationDrawable) mRightLightIV.getBackground();
        if(rightAnim != null && rightAnim.isRunning()) {
            rightAnim.stop();
            mRightLightIV.setBackgroundResource(0);
        }
    }

    /**
     * 车轮动画
     */
    private void startWheelAnim() {
        if(isStopAnim.get()) {
            mFrontWheelIV.setBackgroundResource(R.drawable.car_wheel_front_anim);
            ((AnimationDrawable)mFrontWheelIV.getBackground()).start();

            mBackWheelIV.setBackgroundResource(R.drawable.car_wheel_back_anim);
            ((AnimationDrawable)mBackWheelIV.getBackground()).start();
        }
    }

    /**
     * 停止车轮动画
     */
    private void stopWheelAnim() {
        // Unlike the other stop methods, this leaves the wheel backgrounds in place, so each wheel
        // keeps showing the frame it stopped on.
        AnimationDrawable frontAnim = (AnimationDrawable)mFrontWheelIV.getBackground();
        if(frontAnim != null && frontAnim.isRunning()) {
            frontAnim.stop();
        }

        AnimationDrawable backAnim = (AnimationDrawable) mBackWheelIV.getBackground();
        if(backAnim != null && backAnim.isRunning()) {
            backAnim.stop();
        }
    }

    /**
     * 尾气动画
     */
    private void startSmokeAnim() {
        // Both exhaust views play the same animation resource, each with its own task object built
        // from this.
        AnimationUtil.startAnimation(R.anim.car_smoke_anim, mCarSmokeIV, null, new CarViewHideTask(this) );
        AnimationUtil.startAnimation(R.anim.car_smoke_anim, mCarSmokeBackIV, null,new CarViewHideLayoutTask(this));
    }

    /**
     * 开始车子的动画
     */
    private void startCarAnim() {
        //开始车子动画
        playCarEntry();
    }

    /**
     * 车子入场动画
     */
    private void playCarEntry(){
        //车子宽高度
        if(carWidth == 0) {
            carWidth = mCarBodyView.getWidth();
            carHeight = mCarBodyView.getHeight();
        }
        /*------------------------------------------slide in------------------------------------------*/
        //计算车的起点位置
        int carStartX = screenWidth/2;
        // With a 200 px tall car, Y goes from -72 to -24. X goes from half the screen (540 on
        // 1080) to 0, so the car slides left into place while dropping 48 px.
        int carStartY = (int)(-carHeight * 3.6/10);
        int toYDelta = (int) (-carHeight * 0.12);

        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, carStartX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, carStartY,
                Animation.ABSOLUTE, toYDelta);
        translateAnim.setDuration(1300);
        translateAnim.setInterpolator(new DecelerateInterpolator());//减速
        //结束后设置位置
        translateAnim.setAnimationListener(new CarViewOffsetAnimEndListener(this,toYDelta));

        // scale depth
        ScaleAnimation scaleAnim = new ScaleAnimation(0.1f,0.88f,0.1f,0.88f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1300);
        scaleAnim.setInterpolator(new AccelerateInterpolator());//加速

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(translateAnim);

        mCarContainer.startAnimation(animSet);

        // Posted on this view 750 ms after the entry starts, which is while the 1300 ms entry is
        // still running.
        postDelayed(new CarViewStartTask(this), 750);

    }

    /**
     * 动画仍在进行时让车子滑出
     */
    private void slideCarInAnim(int fromYDelta, int carHeight) {
        // Reached through the static slideCarIn. The flag check keeps a late call after
        // stopCarViewAnim from restarting the car.
        if(isStopAnim.get()) {
            slideCarOutAnim(fromYDelta, carHeight);
        }
    }


    /**
     * 左上滑出
     */
    private void slideCarOutAnim(int fromYDelta, int carHeight) {
        /*------------------------------------------slide out------------------------------------------*/
        int fromXDelta = (int) (-carWidth * 0.3);
        int toYDelta = (int)(-carHeight * 1.6);
        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, fromYDelta,
                Animation.ABSOLUTE, fromXDelta ,// X轴偏移
                Animation.ABSOLUTE, carHeight,
                Animation.ABSOLUTE, toYDelta);// Y轴偏移
        translateAnim.setDuration(2400);
        translateAnim.setInterpolator(new LinearInterpolator());
        translateAnim.setAnimationListener(new CarViewFlyEndListener(this, fromXDelta, toYDelta));

        // scale near
        ScaleAnimation scaleAnim = new ScaleAnimation(0.88f, 0.92f, 0.88f, 0.92f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(2400);
        scaleAnim.setInterpolator(new AccelerateInterpolator());

        // false lets each child keep its own interpolator, so the translation is linear while the
        // 0.88 to 0.92 growth accelerates.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(translateAnim);

        // Keeps the car at its end point and scale until another animation starts on the container
        // or its animation is cleared.
        animSet.setFillAfter(true);// 保持状态

        mCarContainer.startAnimation(animSet);
        // Posted 750 ms into the 2400 ms flight.
        postDelayed(new CarViewStopTask(this), 750);

    }

    /**
     * 车子开出
     */
    private void exitCar(int fromX, int fromY){
        exitCarAnim(fromX, fromY);
    }

    /**
     * 车子开出
     */
    private void exitCarAnim(int fromX, int fromY) {
        if(isStopAnim.get()) {
            //出站
            int toXDelta = (int)(-carWidth * 1.5);
            int toYDelta = (int)(carHeight * 1.2);
            TranslateAnimation translateAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, fromX,
                    Animation.ABSOLUTE, toXDelta ,// X轴偏移
                    Animation.ABSOLUTE, fromY,
                    Animation.ABSOLUTE, toYDelta);// Y轴偏移
            translateAnim.setDuration(1300);
            translateAnim.setInterpolator(new AccelerateInterpolator());
            translateAnim.setAnimationListener(new CarViewAnimStateListener(this));

            // scale near
            ScaleAnimation scaleAnim = new ScaleAnimation(0.92f, 1.1f, 0.92f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // The growth to 110% takes 600 ms, under half of the 1300 ms translation.
            scaleAnim.setDuration(600);

            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(translateAnim);

            animSet.setFillAfter(true);// 保持状态

            mCarContainer.startAnimation(animSet);

        }

    }



    /**
     * 淡入动画
     */
    public void inAnim() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(1000);
        alphaAnim.setInterpolator(new LinearInterpolator());
        // Fill-after keeps the container fully opaque after the 1000 ms fade.
        alphaAnim.setFillAfter(true);
        mAnimationContainer.startAnimation(alphaAnim);
    }

    /**
     * 淡出动画
     */
    public void outAnim() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1,0);
        alphaAnim.setDuration(1000);
        alphaAnim.setInterpolator(new LinearInterpolator());
        // The fade is not kept. Once it ends, the container draws fully opaque again unless its
        // visibility has been changed.
        alphaAnim.setFillAfter(false);
        alphaAnim.setAnimationListener(new CarViewStopListener(this));
        mAnimationContainer.startAnimation(alphaAnim);
    }







    /**
     * 开始车子动画
     */
    public void startCartViewAnim() {
        // Acts as a toggle: calling it during an active run stops the scene instead of restarting
        // it. The flag is set before the starters below run, because the guarded ones check it.
        if(isStopAnim.get()) {
            stopCarViewAnim();
        } else {
            isStopAnim.set(true);
            mAnimationContainer.setVisibility(View.VISIBLE);
            inAnim();
            //car
            startCarAnim();
            //车轮
            startWheelAnim();
            //斑马线
            startZebraAnim();
            //路面
            startRoadAnim();
            //背景图
            scrollGround();
            //树
            moveSmallTree();
            moveBigTree();
            //草地动画
            startGrassAnim();
            //风车动画
            startWindmillAnims();
        }
    }

    /**
     * 停止车子动画
     */
    public void stopCarViewAnim() {
        //车灯动画停止
        stopLightAnim();
        //车轮动画停止
        stopWheelAnim();
        //路面动画停止
        stopRoadAnim();
        //斑马线动画停止
        stopZebraAnim();
        //草地动画停止
        stopGrassAnim();
        //汽车动画停止
        if(mCarContainer.getAnimation() != null) {
            // The running set is cancelled first and then detached, so its fill-after
            // transformation no longer applies to the car.
            mCarContainer.getAnimation().cancel();
        }

        mCarContainer.clearAnimation();

        mWindmillMiddleContainerIV.clearAnimation();
        mWindmillLeftContainerIV.clearAnimation();
        mWindmillRightContainerIV.clearAnimation();

        mBladeRightIV.clearAnimation();
        mBladeLeftIV.clearAnimation();
        mBladeMiddleIV.clearAnimation();

        mTreeBigIV.clearAnimation();
        mTreeSmallIV.clearAnimation();

        mGroundBGIV1.clearAnimation();
        mGroundBGIV2.clearAnimation();
        mGroundBGIV3.clearAnimation();

        // The flag is reset only after everything is cleared. From then on, pending posted tasks
        // that reach slideCarInAnim or exitCarAnim find it false and start nothing.
        mAnimationContainer.setVisibility(View.GONE);
        isStopAnim.set(false);

        // Posted on every stop, including a stop triggered by calling startCartViewAnim during an
        // active run.
        EventCenter.getInstance().post(new NameConfigBean("2",null));
    }


    /**
     * The static bridges from here down expose private views, the screen width and private methods
     * to code holding a CarView, such as the task and listener objects built with this above.
     */
    public static RelativeLayout getWindmillLeftContainer(CarView carView) {
        return carView.mWindmillLeftContainerIV;
    }

    public static void slideCarIn(CarView carView, int fromYDelta, int carHeight) {
        carView.slideCarInAnim(fromYDelta, carHeight);
    }

    public static ImageView getPoleLeft(CarView carView) {
        return carView.mPoleLeftIV;
    }

    public static void exitCarStatic(CarView carView,int fromX, int fromY) {
        carView.exitCar(fromX,fromY);
    }

    public static ImageView getBladeLeft(CarView carView) {
        return carView.mBladeLeftIV;
    }

    public static RelativeLayout getWindmillMiddleContainer(CarView carView) {
        return carView.mWindmillMiddleContainerIV;
    }

    public static ImageView getPoleMiddle(CarView carView) {
        return carView.mPoleMiddleIV;
    }

    public static ImageView getBladeMiddle(CarView carView) {
        return carView.mBladeMiddleIV;
    }

    public static RelativeLayout getWindmillRightContainer(CarView carView) {
        return carView.mWindmillRightContainerIV;
    }

    public static int getScreenWidth(CarView carView) {
        return carView.screenWidth;
    }

    public static ImageView getPoleRight(CarView carView) {
        return carView.mPoleRightIV;
    }

    public static ImageView getBladeRight(CarView carView) {
        return carView.mBladeRightIV;
    }

    public static ImageView getCarSmoke(CarView carView) {
        return carView.mCarSmokeIV;
    }

    public static ImageView getCarSmokeBack(CarView carView) {
        return carView.mCarSmokeBackIV;
    }

    public static void startSmokeAnimStatic(CarView carView) {
        carView.startSmokeAnim();
    }

    public static void startLightAnimStatic(CarView carView) {
        carView.startLightAnim();
    }

    public static void stopLightAnimStatic(CarView carView) {
        carView.stopLightAnim();
    }

    public static void stopWheelAnimStatic(CarView carView) {
        carView.stopWheelAnim();
    }
}
