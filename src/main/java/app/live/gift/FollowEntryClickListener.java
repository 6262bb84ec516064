/*
 * Click listener bound to one row in WoDeFollowFragment; a tap asks the fragment to unfollow the
 * user whose id is held in the captured profile packet.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyFollowActivity;

public class FollowEntryClickListener implements View.OnClickListener {
    final MyFollowActivity.WoDeFollowFragment fragment;
    final UserProfilePacket profile;

    public FollowEntryClickListener(MyFollowActivity.WoDeFollowFragment fragment, UserProfilePacket profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onClick(android.view.View v) {
        fragment.unfollowUser(profile.getUserId());
    }
}
