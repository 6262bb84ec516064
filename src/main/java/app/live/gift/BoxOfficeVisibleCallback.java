/*
 * Observer that reloads the activity's box list when the observed flag changes to true, but only
 * while the loading view is still visible; a false value, or a loading view that isn't visible,
 * does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;

public class BoxOfficeVisibleCallback implements Observable.Listener<Boolean> {
    final MyBoxcofficeActivity activity;

    public BoxOfficeVisibleCallback(MyBoxcofficeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean value) {
        if (value && MyBoxcofficeActivity.getLoadingView(activity).getVisibility() == View.VISIBLE) {
            activity.requestBoxList(activity.productId, activity.issueId);
        }
    }
}
