/*
 * Reacts to a tap on a search result's info area according to the user's relation code. Codes 1 or
 * 3 request the item status, 4 shows the wo_follow_balack toast, and any other code requests the
 * item detail; each request passes the row position and user id. The adapter's context must be a
 * MainSearchActivity, or the cast fails.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.MainSearchActivity;

class SearchItemClickListener implements View.OnClickListener {
    final SearchAdapter adapter;
    final UserInfo item;
    final int position;

    SearchItemClickListener(SearchAdapter a, UserInfo i, int p) {
        adapter = a;
        item = i;
        position = p;
    }

    @Override
    public void onClick(View view) {
        MainSearchActivity activity = ((MainSearchActivity) adapter.context);
        if (1 == item.getRelation() || item.getRelation() == 3) {
            activity.requestItemStatus(position, item.getUserId());
        } else if (4 == item.getRelation()) {
            ToastUtil.showToast(adapter.context,
                    adapter.context.getString(R.string.wo_follow_balack));
        } else {
            activity.requestItemDetail(position, item.getUserId());
        }
    }
}
