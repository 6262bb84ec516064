/*
 * Fragment base for a gift panel that is shown and hidden through fragment transactions, with
 * onCreateAnimator sliding the root view vertically while fading it over 150 ms. showGiftView and
 * hideGiftView first call the subclass hook, then commit a show or hide transaction. The
 * isAnimating flag is set and cleared by the Animation listener callbacks; while it is set, new
 * show or hide requests are dropped and the root view is disabled. Subclasses bind their views in
 * initViews once the view exists.
 */
package com.torrizo.shop.live.gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 依据视图Height进行滑动
 */
public abstract class BaseSlideUpFragment extends Fragment
                     implements Animation.AnimationListener{
    /** 动画时长 */
    public static final long DurationSlideVertical = 150L;

    /** 标记动画状态 */
    private boolean isAnimating = false;

    protected abstract void initViews(View rootView);
    protected abstract void onGiftHide(boolean pressByUser);
    protected abstract void onGiftShow();

    /**
     * 若窗体正在显示/隐藏，返回true
     */
    private boolean isAnimating() {
        return isAnimating;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isAnimating = true;
        // getView() is dereferenced without a null check, so these callbacks expect the fragment's
        // view to exist.
        getView().setEnabled(false);
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {
        getView().setEnabled(true);
        isAnimating = false;
    }

    /**
     * 显示礼物页面(动画滑动)
     */

    public void showGiftView(){
        // A request made while an animation runs is dropped, not queued.
        if ( !isAnimating() ) {
            onGiftShow();
            setFragmentShown(true);
        }
    }


    /**
     * 隐藏礼物页面(动画滑动)
     */
    public void hideGiftView(boolean isUserEvent) {

        if ( !isAnimating() ) {
            onGiftHide(isUserEvent);
            setFragmentShown(false);
        }
    }



    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (getView() == null) {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }

        // With no view yet the default super result is used; otherwise !isHidden() picks the show
        // animation for a fragment that is not hidden and the hide animation for one that is.
        return createAnimator(!isHidden());
    }

    /** 创建显示/隐藏的动画*/
    private Animator createAnimator(boolean show) {
        // The show flag also drives the direction argument, so showing slides up into place and
        // hiding slides down.
        return buildSlideAnimator(getView(), show, show);
    }

    /**
     * 显示动画的本质 设置 显隐 + 位移量
     */
    private Animator buildSlideAnimator(View dialogRoot, boolean show, boolean verticalOrHorizontal) {
        int height = dialogRoot.getHeight();
        // Before the first layout getHeight() is 0, so the measured height is tried next; if that
        // is still 0 or less, the view is measured with unspecified (0, 0) specs to get its
        // natural height.
        if(height == 0){
            height = dialogRoot.getMeasuredHeight();
        }

        float startValue = 0f;
        if(startValue >= height){
           dialogRoot.measure(0,0);
           height = dialogRoot.getMeasuredHeight();
        }

        // The animator has no target of its own; the fragment transition applies it to the
        // fragment's view.
        ObjectAnimator animator = new ObjectAnimator();

        // Fades from 0 to 1 when showing and from 1 to 0 when hiding.
        float alphaEnd = 1f, alphaStart = 0f ;
        if ( !show ) {
            alphaEnd = 0f;
            alphaStart = 1f;
        }
        PropertyValuesHolder alphaAnimator = PropertyValuesHolder.ofFloat(
                                                             View.ALPHA, alphaStart, alphaEnd);

        PropertyValuesHolder slideAnimator = null;
        float slideStart = 0f, slideEnd = 1f;
        // height is not ZERO, so to use objectAnim to translateY
        if(slideStart < height) {
            if (verticalOrHorizontal) {
                height = -height;
            }
            slideEnd *= height;
            if (show) { // 显示滑出
                slideStart = -height;
                slideEnd = 0f;
            }
            slideAnimator = PropertyValuesHolder.ofFloat(
                            View.TRANSLATION_Y, slideStart, slideEnd);

        }

        if(slideAnimator != null){
            animator.setValues(alphaAnimator, slideAnimator);

        }else{
            animator.setValues(alphaAnimator);
        }
        animator.setDuration(DurationSlideVertical);

        return animator;
    }


    /**
     * 设置fragment显隐状态
     */
    private void setFragmentShown(boolean shown) {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            if ( ft != null) {
                if (shown) {
                    ft.show(this);
                }else {
                    ft.hide(this);
                }
                // commitAllowingStateLoss lets the change commit even after the activity has saved
                // its state, at the cost of that change possibly being lost on restore.
                ft.commitAllowingStateLoss();
                return;
            }
        }
        // Without a fragment manager the root view is toggled directly, with no animation, using
        // INVISIBLE so it keeps its layout space.
        if (getView() != null) {
            getView().setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns true when the panel was visible, telling the caller the back press was consumed; the
     * hide is marked as not user-initiated and is skipped if an animation is running, though true
     * is still returned.
     */
    public boolean onBackKeyPressed() {
        boolean itemsVisible = !isHidden();
        if(itemsVisible) {
            hideGiftView(false);
        }

        return itemsVisible;
    }

}
