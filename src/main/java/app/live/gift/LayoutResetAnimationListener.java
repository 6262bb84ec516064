/*
 * When an animation ends, resets the given layout's X rotation to zero. About 10 ms later it makes
 * the layout visible through ShowLayoutRunnable, which reads the layout from this listener.
 */
package app.live.gift;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torrizo.shop.live.activity.live.StartLiveActivity;

public class LayoutResetAnimationListener implements Animation.AnimationListener {
    final StartLiveActivity activity;
    final LinearLayout layout;
    public LayoutResetAnimationListener(StartLiveActivity activity, LinearLayout layout) {
        this.activity=activity;
        this.layout=layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Rotation is reset while the layout is still hidden, so it reappears upright.
        layout.setRotationX(0.0F);
        // new Handler() binds to the looper of the thread that delivered onAnimationEnd.
        new Handler().postDelayed(new ShowLayoutRunnable(this), 10L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
