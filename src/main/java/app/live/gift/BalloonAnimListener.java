/*
 * Animator listener that drives the other view of a BalloonAnimView. When the animator starts, the
 * other view is shown with a background picked by index and a fade is started on it; when the
 * animator ends, the view is hidden.
 */
package app.live.gift;

import android.animation.Animator;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

public class BalloonAnimListener implements android.animation.Animator.AnimatorListener {
    final int index;
    final BalloonAnimView view;

    public BalloonAnimListener(BalloonAnimView balloonanimview, int i)
    {
        view = balloonanimview;
        index = i;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Android also calls onAnimationEnd after a cancel, so the view is set to GONE either way.
        BalloonAnimView.getOtherView(view).setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        BalloonAnimView.getOtherView(view).startAnimation(BalloonAnimView.createFadeAnimationFor(view, 1.0F, 0.0F, 500, 3500));
        // index selects an entry from the shared drawable id array and must be within that array's
        // bounds.
        BalloonAnimView.getOtherView(view).setBackgroundResource(BalloonAnimView.getOtherViewDrawableIds()[index]);
        BalloonAnimView.getOtherView(view).setVisibility(0);
    }
}
