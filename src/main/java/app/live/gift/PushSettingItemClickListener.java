/*
 * Handles a tap on a push-setting toggle by asking the WoDeTuisongActivity behind the adapter's
 * context to set the opposite state for the entry's user, passing the row position along.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeTuisongActivity;

/**
 * 点击列表中item项的click事件监听器
 */

 class PushSettingItemClickListener implements View.OnClickListener {

    final PushSettingAdapter adapter;
    final UserInfoEntry item;
    final int position;

    PushSettingItemClickListener(PushSettingAdapter adapter, UserInfoEntry item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WoDeTuisongActivity activity = (WoDeTuisongActivity) adapter.context;
        // A current state of 1 requests 0; any other value requests 1.
        if (item.getSex() == 1) {
            activity.requestUpdateItemState(item.getUserId(), (short) 0, position);
        } else {
            activity.requestUpdateItemState(item.getUserId(), (short) 1, position);
        }
    }
}
