/*
 * Handles the end of an idle gift's exit from the right slot. When the animation starts, it plays
 * the small gift effect for the current right gift. When it ends, it posts SecondFlyRemoveTask on
 * a new Handler 5 ms later.
 */
package app.live.gift;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class SecondFlyAnimListener implements Animation.AnimationListener{
    final GiftHandler owner;
    final View giftView;

    SecondFlyAnimListener(GiftHandler owner, View view){
        this.owner = owner;
        this.giftView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new SecondFlyRemoveTask(this), 5);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.owner.playLittleGiftAnim(owner.owner.rightLittleGift, owner.owner.currentRightGift);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
