/*
 * Watches the left exit animation used when a new gift replaces the view in the left slot. On
 * start it plays the small gift effect for the current left gift. On end it posts
 * FirstGiftRemoveTask after 5 ms, passing the ViewPair so the new gift can be shown.
 */
package app.live.gift;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class FirstGiftAnimListener implements Animation.AnimationListener{
    final GiftHandler owner;
    final View giftView;
    final ViewPair giftItem;

    FirstGiftAnimListener(GiftHandler owner, View view, ViewPair pair){
        this.owner = owner;
        this.giftView = view;
        this.giftItem = pair;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new FirstGiftRemoveTask(this), 5);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.owner.playLittleGiftAnim(owner.owner.leftLittleGift, owner.owner.currentLeftGift);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
