/*
 * Attached to the left bounce animation by case 0 of GiftHandler. When that animation ends, it
 * sends message 2 after 100 ms, which polls a queue for the next gift to show on the left.
 */
package app.live.gift;

import android.view.animation.Animation;

class FirstQueueAnimListener implements Animation.AnimationListener{
    final GiftHandler owner;

    FirstQueueAnimListener(GiftHandler owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.handler.sendEmptyMessageDelayed(2, 100L);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
