/*
 * Listener for the success window's acknowledge button that reloads the card gift list from
 * scratch. It reaches the fragment through the callback that created the window.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class GiftReceiveDismissListener implements GiftReceiveSuccessWindow.OnIKnowClickListener {
    final GiftReceiveCallback callback;

    GiftReceiveDismissListener(GiftReceiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onIKnowClick() {
        callback.fragment.loadData(PullFragment.RefreshType.ReplaceAll);
    }
}
