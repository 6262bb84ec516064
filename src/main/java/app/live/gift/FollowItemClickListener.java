/*
 * Serves two roles, chosen by the constructor. Built with the activity, it handles row taps by
 * opening the tapped user's circle. Built with an adapter and a row item, it handles that row's
 * follow button by sending follow or unfollow. Each role uses only the fields its own constructor
 * set; the others stay null.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.wode.WoDeFollowActivity;

public class FollowItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

    final WoDeFollowActivity activity;
    final FollowAdapter adapter;
    final UserProfilePacket item;

    public FollowItemClickListener(WoDeFollowActivity activity) {

        this.activity = activity;
        this.adapter = null;
        this.item = null;
    }

    /** A click on a row's follow button in the follow list (FollowAdapter). */
    FollowItemClickListener(FollowAdapter adapter, UserProfilePacket item) {
        this.activity = null;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The activity comes from the adapter's context, so the adapter must have been created
        // with a WoDeFollowActivity.
        WoDeFollowActivity activity = (WoDeFollowActivity) adapter.context;

        // The adapter's checkedMap holds each user's followed state by user id; true sends
        // unfollow, false sends follow.
        if (adapter.checkedMap.get(item.getUserId())) {
            activity.requestUnfollow(item.getUserId());
        } else {
            activity.requestFollow(item.getUserId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

        // The position is used directly as the list index, with no offset.
        UserProfilePacket profile = WoDeFollowActivity.getItemList(activity).get(i);
        IntentNavigator.startUserCircle(activity, profile.getUserId(), false);
    }
}
