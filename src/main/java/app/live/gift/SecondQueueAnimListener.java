/*
 * Attached to the right bounce animation by case 1 of GiftHandler. When that animation ends, it
 * sends message 3 after 100 ms, which polls a queue for the next gift to show on the right.
 */
package app.live.gift;

import android.view.animation.Animation;

class SecondQueueAnimListener implements Animation.AnimationListener{
    final GiftHandler owner;

    SecondQueueAnimListener(GiftHandler owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.handler.sendEmptyMessageDelayed(3, 100L);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
