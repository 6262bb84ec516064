/*
 * Click listener bound to one row in WoDeFollowFragment; a tap asks the fragment to follow the
 * user whose id is held in the captured profile packet.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyFollowActivity;

public class FollowEntryAltClickListener implements View.OnClickListener {
    final MyFollowActivity.WoDeFollowFragment fragment;
    final UserProfilePacket profile;

    public FollowEntryAltClickListener(MyFollowActivity.WoDeFollowFragment fragment, UserProfilePacket profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onClick(android.view.View v) {
        fragment.followUser(profile.getUserId());
    }
}
