package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeFansActivity;

/**
 * 点击列表中item项的click事件监听器
 */

 class FansItemClickListener implements View.OnClickListener {

    final FansAdapter adapter;
    final UserProfileDetailPacket item;

    FansItemClickListener(FansAdapter adapter, UserProfileDetailPacket item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the adapter was built with a WoDeFansActivity.
        WoDeFansActivity activity = (WoDeFansActivity) adapter.context;

        // Uses the same test as the button display: 1 sends unfollow and any other value sends
        // follow, both by user id.
        if (1 == item.getCertification()) {
            activity.requestUnfollow(item.getUserId());
        } else {
            activity.requestFollow(item.getUserId());
        }
    }
}
