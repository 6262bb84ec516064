/*
 * Handles a tap on a live history row: positions at or beyond the adapter's count return early,
 * and otherwise the row's item is read as a ReplayVideoInfo.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.wode.WoDeLiveHistoryActivity;

public class LiveHistoryItemClickListener implements AdapterView.OnItemClickListener {

    WoDeLiveHistoryActivity activity;

    public LiveHistoryItemClickListener(WoDeLiveHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The adapter's count, not a separate list, bounds the position, so a position past the
        // end never reaches getItem.
        if (i >= WoDeLiveHistoryActivity.getAdapter(activity).getCount()) {
            return;
        }
        ReplayVideoInfo info = (ReplayVideoInfo) WoDeLiveHistoryActivity.getAdapter(activity).getItem(i);
    }
}
