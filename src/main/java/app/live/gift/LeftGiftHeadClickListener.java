/*
 * Click listener on a left-lane sender avatar that opens the user detail in the activity, passing
 * the admin role and gagged state the activity reports for that sender.
 */
package app.live.gift;

import android.view.View;

class LeftGiftHeadClickListener implements View.OnClickListener {
    final GiftAnimationManager owner;
    final GiftInfo gift;

    LeftGiftHeadClickListener(GiftAnimationManager owner, GiftInfo gift) {
        this.owner = owner;
        this.gift = gift;
    }

    public void onClick(View view) {
        this.owner.activity.showUserDetail(this.gift.getFromUserId(), false, this.owner.activity.getAdminRole(this.gift.getFromUserId()), this.owner.activity.isGagged(this.gift.getFromUserId()), false, false);
    }
}
