/*
 * Handles the acknowledge button of the gift-received window by calling dismissSuccessAndRefresh
 * on the activity held by the GoodsPrizeCallback that created this listener.
 */
package app.live.gift;

import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class GiftReceiveListener implements GiftReceiveSuccessWindow.OnIKnowClickListener {
    final GoodsPrizeCallback parent;

    GiftReceiveListener(GoodsPrizeCallback goodsPrizeCallback) {
        this.parent = goodsPrizeCallback;
    }

    @Override
    public void onIKnowClick() {
        parent.activity.dismissSuccessAndRefresh();
    }
}
