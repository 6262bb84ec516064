/*
 * Holds a fragment and calls its onHidden when given a BooleanEvent whose value is true; a false
 * event is ignored.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;

public class ToggleEventHandler {

    final PullFragment fragment;

    public ToggleEventHandler(PullFragment fragment) {
        this.fragment = fragment;
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(BooleanEvent booleanEvent) {
        if(booleanEvent.getValue()) {
            fragment.onHidden();
        }

    }
}
