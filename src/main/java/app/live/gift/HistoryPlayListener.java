/*
 * Click handler for a replay row that looks the item up by its stored position in the adapter's
 * current list at click time. A non-empty video URL returns at once; an empty or null URL shows
 * the no_video_url warning.
 */
package app.live.gift;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.shop.live.R;

class HistoryPlayListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final int position;

    HistoryPlayListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ReplayVideoInfo item = adapter.items.get(position);
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            return;
        }
        ToastUtil.showWarning(adapter.context, adapter.context.getString(R.string.no_video_url));
    }
}
