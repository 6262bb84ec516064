/*
 * Watches the right exit animation used when a new gift replaces the view in the right slot. On
 * start it plays the small gift effect for the current right gift. On end it posts
 * SecondGiftRemoveTask after 5 ms, passing the ViewPair so the new gift can be shown.
 */
package app.live.gift;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class SecondGiftAnimListener implements Animation.AnimationListener{
    final GiftHandler owner;
    final View giftView;
    final ViewPair giftItem;

    SecondGiftAnimListener(GiftHandler owner, View view, ViewPair pair){
        this.owner = owner;
        this.giftView = view;
        this.giftItem = pair;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new SecondGiftRemoveTask(this), 5);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.owner.playLittleGiftAnim(owner.owner.rightLittleGift, owner.owner.currentRightGift);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
