/*
 * Refreshes the fragment when a Boolean observable reports true and its refresh view is not
 * showing. False does nothing, and a null message fails on unboxing.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;

public class ReloadListener implements Observable.Listener<Boolean> {

    final PullFragment fragment;

    public ReloadListener(PullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean message) {
        if (message && !fragment.isRefreshViewVisible()) {
            fragment.refresh();
        }
    }

}
