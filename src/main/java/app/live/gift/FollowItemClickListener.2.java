package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeFollowActivity;

/**
 * 点击列表中item项的click事件监听器
 */

 class FollowItemClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final UserProfilePacket item;

    FollowItemClickListener(FollowAdapter adapter, UserProfilePacket item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the adapter was built with a WoDeFollowActivity.
        WoDeFollowActivity activity = (WoDeFollowActivity) adapter.context;

        // Reads the same checkedMap entry that drives the button: true sends unfollow and false
        // sends follow.
        if (adapter.checkedMap.get(item.getUserId())) {
            activity.requestUnfollow(item.getUserId());
        } else {
            activity.requestFollow(item.getUserId());
        }
    }
}
