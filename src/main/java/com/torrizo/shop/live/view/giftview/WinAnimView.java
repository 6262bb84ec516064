/*
 * Shows a winner banner: startWinAnim sets the winner text, makes the root visible and runs a
 * fade-in together with a slide-in whose offsets go to a SlideInListener. The shine and fade-out
 * steps are private and reachable only through the static run methods, which also expose the
 * container and shine image. isShow stays true from startWinAnim until stopWinAnim, which hides
 * the root and posts a NameConfigBean to EventCenter.
 */
package com.torrizo.shop.live.view.giftview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import app.live.gift.EventCenter;
import app.live.gift.WinFadeInListener;
import app.live.gift.WinFadeOutListener;
import app.live.gift.NameConfigBean;
import app.live.gift.ShinyMoveListener;
import app.live.gift.SlideInListener;

public class WinAnimView extends FrameLayout {
    private RelativeLayout rootview;
    private RelativeLayout winAnimContainner;
    /**
     * The window size is read once at construction, so the slide and shine distances do not follow
     * later size changes.
     */
    private int windowWidth;
    private int windowHeight;
    private ImageView winShiny;
    private TextView div;

    private boolean isShow = false;

    // Entry points used by the animation listeners
    public static RelativeLayout getAnimContainer(WinAnimView view) {
        return view.winAnimContainner;
    }

    public static ImageView getShinyView(WinAnimView view) {
        return view.winShiny;
    }

    public static void runFadeOutAnim(WinAnimView view) {
        view.startFadeOutAnim();
    }

    public static void runShinyAnim(WinAnimView view) {
        view.startShinyAnim();
    }

    public WinAnimView(Context context) {
        super(context);
        initViews();
    }

    public WinAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WinAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_win, this, true);
        this.rootview = (RelativeLayout) findViewById(R.id.win_anim_rootview);
        this.winAnimContainner = (RelativeLayout) findViewById(R.id.win_anim_containner);
        this.winShiny = (ImageView) findViewById(R.id.win_shiny);
        this.div = (TextView) findViewById(R.id.tv_winner_div);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        this.windowHeight = windowManager.getDefaultDisplay().getHeight();
        this.windowWidth = windowManager.getDefaultDisplay().getWidth();
    }

    private void startSlideInAnim() {
        // Offsets run from minus one window width to zero in tenths, overshoot to 3% left, then
        // settle at zero. With 13 values over a linear 900 ms, each of the 12 segments takes 75
        // ms; for a 1080 px window the values go -1080, -972 and so on down to -108, then 0,
        // -32.4, 0.
        int i = -this.windowWidth;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(
                i, i * 0.9f, i * 0.8f, i * 0.7f, i * 0.6f, i * 0.5f, i * 0.4f,
                i * 0.3f, i * 0.2f, i * 0.1f, 0.0f, i * 0.03f, 0.0f
        );
        ofFloat.setDuration(900);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new SlideInListener(this));
        ofFloat.start();
    }

    private void startShinyMoveAnim() {
        this.winShiny.setVisibility(VISIBLE);
        // Type 0 is Animation.ABSOLUTE, so the shine moves in pixels from 15% to 70% of the window
        // width with no vertical travel; at 1080 px that is x 162 to 756 in half a second.
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                0, ((float) this.windowWidth) * 0.15f, 0, ((float) this.windowWidth) * 0.7f, 0, ((float) this.windowWidth) * 0, 0, ((float) this.windowWidth) * 0
        );
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new ShinyMoveListener(this));
        this.winShiny.startAnimation(translateAnimation);
    }

    private void startFadeInAnim() {
        // The fade starts at 20% opacity rather than zero and rises to full over 600 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new WinFadeInListener(this));
        this.rootview.startAnimation(alphaAnimation);
    }

    private void startShinyAnim() {
        startShinyMoveAnim();
    }

    private void startFadeOutAnim() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // With no interpolator set, the default accelerate-decelerate easing applies to this
        // 2.7-second fade to transparent.
        alphaAnimation.setDuration(2700);
        alphaAnimation.setAnimationListener(new WinFadeOutListener(this));
        this.rootview.startAnimation(alphaAnimation);
    }

    public void startWinAnim(String winner) {
        this.isShow = true;
        this.rootview.setVisibility(VISIBLE);
        this.div.setText(winner);
        startFadeInAnim();
        startSlideInAnim();
    }

    public void stopWinAnim() {
        // INVISIBLE keeps the root's space in the layout, unlike GONE.
        this.rootview.setVisibility(INVISIBLE);
        this.isShow = false;
        EventCenter.getInstance().post(new NameConfigBean("3", null));
    }

    public boolean isShowing() {
        return this.isShow;
    }
}
