/*
 * Click listener for one row in WoDeFollowFragment that opens that user's circle screen from the
 * fragment's host activity, passing the captured profile's user id and false.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyFollowActivity;

public class FollowItemOpenClickListener implements View.OnClickListener {
    final MyFollowActivity.WoDeFollowFragment fragment;
    final UserProfilePacket profile;

    public FollowItemOpenClickListener(MyFollowActivity.WoDeFollowFragment fragment, UserProfilePacket profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public void onClick(android.view.View v) {
        IntentNavigator.startUserCircle(fragment.getActivity(), profile.getUserId(), false);
    }
}
