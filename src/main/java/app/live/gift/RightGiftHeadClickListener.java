package app.live.gift;

import android.view.View;

/**
 * Click listener on a right-lane sender avatar that opens the user detail in the activity, passing
 * the admin role and gagged state the activity reports for that sender.
 */
class RightGiftHeadClickListener implements View.OnClickListener {
    final GiftAnimationManager owner;
    final GiftInfo gift;

    RightGiftHeadClickListener(GiftAnimationManager owner, GiftInfo gift) {
        this.owner = owner;
        this.gift = gift;
    }

    public void onClick(View view) {
        this.owner.activity.showUserDetail(this.gift.getFromUserId(), false, this.owner.activity.getAdminRole(this.gift.getFromUserId()), this.owner.activity.isGagged(this.gift.getFromUserId()), false, false);
    }
}
