/*
 * attach must run first: onScroll ignores calls for any other list and calls made before a
 * listener is set. Direction comes from comparing the first visible position and the top of the
 * first child with their last values, and barShown makes each hide or show fire only once per
 * change of direction.
 */
package app.live.gift;

import android.view.View;
import android.widget.AbsListView;

/**
 * Watches a list's scrolling and tells its listener to hide a top bar while the list scrolls
 * towards its end and to show it again when the list scrolls back. The owner forwards the
 * list's onScroll calls.
 */
public class ScrollHelper {

    public interface Listener {
        void hideTopBar();

        void showTopBar();
    }

    private Listener listener;
    private AbsListView listView;
    private int lastFirstVisibleItem;
    private int lastTop;
    private boolean barShown = true;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts watching listView, with the bar taken as shown. */
    public void attach(AbsListView listView) {
        this.listView = listView;
        lastFirstVisibleItem = listView.getFirstVisiblePosition();
        View first = listView.getChildAt(0);
        lastTop = first == null ? 0 : first.getTop();
        barShown = true;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view != listView || listener == null) {
            return;
        }
        View first = view.getChildAt(0);
        int top = first == null ? 0 : first.getTop();
        boolean towardsEnd;
        // A change of first item decides first, e.g. 3 to 4 is towards the end; within one item
        // the child's top decides, e.g. -10 to -30 is towards the end; with no change at all the
        // method returns without updating anything.
        if (firstVisibleItem != lastFirstVisibleItem) {
            towardsEnd = firstVisibleItem > lastFirstVisibleItem;
        } else if (top != lastTop) {
            towardsEnd = top < lastTop;
        } else {
            return;
        }
        lastFirstVisibleItem = firstVisibleItem;
        lastTop = top;
        if (towardsEnd && barShown) {
            barShown = false;
            listener.hideTopBar();
        } else if (!towardsEnd && !barShown) {
            barShown = true;
            listener.showTopBar();
        }
    }
}
