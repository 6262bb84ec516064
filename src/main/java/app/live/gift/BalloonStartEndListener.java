/*
 * Drives the bubble that travels with the balloon's rise. When the animator starts, it shows the
 * paopao view with the drawable picked by index and the number text, and starts a fade on it. When
 * the animator ends, it hides the bubble and moves to the next stage. A position of -1 shows the
 * heart-fire effect where the bubble last stood; any other position plays another animation
 * through playAnimByTypeFor.
 */
package app.live.gift;

import android.animation.Animator;
import android.view.View;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class BalloonStartEndListener implements Animator.AnimatorListener {
    final BalloonAnimView view;
    final int index;
    final int position;
    final int offset;

    public BalloonStartEndListener(BalloonAnimView view, int index, int position, int offset) {
        super();
        this.view = view;
        this.index = index;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // index must be a valid position in getViewDrawableIds(), or the background lookup below
        // throws ArrayIndexOutOfBoundsException.
        BalloonAnimView.getPaopaoView(view).startAnimation(BalloonAnimView.createFadeAnimationFor(view, 1.0F, 0.0F, 500, 3500));
        // 设置背景，文字
        BalloonAnimView.getPaopaoView(view).setBackgroundResource(BalloonAnimView.getViewDrawableIds()[index]);
        BalloonAnimView.getPaopaoView(view).setVisibility(View.VISIBLE);
        BalloonAnimView.getPaopaoView(view).setText(BalloonAnimView.getNumStr(view));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BalloonAnimView.getPaopaoView(view).setVisibility(View.GONE);
        if (position == -1) {
            // 37 dp is converted to pixels for the screen density and added to both axes, on top
            // of the last translations stored by the X and Y update listeners. For example, at
            // density 3 offx is 111, so a transX of -200 gives x = -89.
            int offx = DensityUtil2.dpToPx(MyApplication.gContext, 37.0F);
            final int x = (int) (offx + BalloonAnimView.getAnimTransX(view));
            final int y = (int) (offx + BalloonAnimView.getAnimTransY(view));
            BalloonAnimView.showHeartFireFor(view, x, y);
        } else {
            // Any other position chains into the next animation with the same position and the
            // negated offset.
            BalloonAnimView.playAnimByTypeFor(view, position, 7, -offset);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
