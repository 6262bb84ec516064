/*
 * Chains two animations on the start-live screen. When the first animation ends, this hides one
 * layout, leaves the other hidden and flipped, and starts the stored second animation on the
 * activity's rotate layout.
 */
package app.live.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torrizo.shop.live.activity.live.StartLiveActivity;

public class LiveAnimationListener implements Animation.AnimationListener {
    final StartLiveActivity activity;
    final LinearLayout collapsingLayout;
    final LinearLayout expandingLayout;
    final SlideAnimation animation;
    public LiveAnimationListener(StartLiveActivity activity, LinearLayout collapsingLayout, LinearLayout expandingLayout, SlideAnimation animation) {
        this.activity=activity;
        this.collapsingLayout=collapsingLayout;
        this.expandingLayout=expandingLayout;
        this.animation=animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The collapsing layout becomes GONE and gives up its space. The expanding one is only
        // INVISIBLE, so it keeps its place while turned 180 degrees on X until something shows it.
        collapsingLayout.setVisibility(View.GONE);
        expandingLayout.setVisibility(View.INVISIBLE);
        expandingLayout.setRotationX(180.0F);
        // this.animation is the stored second animation, not the one that just ended and was
        // passed in.
        StartLiveActivity.getRotateLayout(activity).startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
