/*
 * Delete button handler for a replay row: when the adapter's context is a WoDeLiveHistoryActivity
 * or a UserDetailActivity, it calls that activity's showDeleteDialog with the item's id. Any other
 * context makes the tap do nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.UserDetailActivity;
import com.torrizo.shop.live.activity.wode.WoDeLiveHistoryActivity;

class HistoryDetailListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final ReplayVideoInfo item;

    HistoryDetailListener(HistoryAdapter adapter, ReplayVideoInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof WoDeLiveHistoryActivity) {
            WoDeLiveHistoryActivity activity = (WoDeLiveHistoryActivity) adapter.context;
            activity.showDeleteDialog(item.getId());
        } else if (adapter.context instanceof UserDetailActivity) {
            UserDetailActivity activity = (UserDetailActivity) adapter.context;
            activity.showDeleteDialog(item.getId());
        }
    }
}
