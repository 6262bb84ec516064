/*
 * Handles the confirm button of a reward window opened from GolGoodsPrizeCallback by reloading
 * that callback's fragment list from the start with ReplaceAll.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class GiftWindowRefreshListener implements GiftReceiveSuccessWindow.OnIKnowClickListener {

    final GolGoodsPrizeCallback parent;

    GiftWindowRefreshListener(GolGoodsPrizeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onIKnowClick() {
        parent.fragment.refresh(PullFragment.RefreshType.ReplaceAll);
    }
}
