/*
 * Adapts ScrollHelper's top-bar listener to a simpler Callback and exposes attach under the name
 * attachTo.
 */
package app.live.gift;

import android.widget.AbsListView;

/**
 * ScrollHelper with its callback named onHide / onShow.
 */
public class ListScrollHelper extends ScrollHelper {

    public interface Callback {
        void onHide();

        void onShow();
    }

    public void setListener(final Callback callback) {
        // Each call wraps callback in a new Listener that maps hideTopBar to onHide and showTopBar
        // to onShow. ScrollHelper still decides when each one fires.
        setListener(new Listener() {
            @Override
            public void hideTopBar() {
                callback.onHide();
            }

            @Override
            public void showTopBar() {
                callback.onShow();
            }
        });
    }

    public void attachTo(AbsListView listView) {
        attach(listView);
    }
}
