/*
 * Serves two roles, chosen by the constructor. Built with the activity, it handles row taps by
 * opening the tapped fan's user circle. Built with an adapter and a row item, it handles that
 * row's follow button by sending follow or unfollow for the user. Each role uses only the fields
 * its own constructor set; the others stay null.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.wode.WoDeFansActivity;

public class FansItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

    final WoDeFansActivity activity;
    final FansAdapter adapter;
    final UserProfileDetailPacket item;

    public FansItemClickListener(WoDeFansActivity activity) {

        this.activity = activity;
        this.adapter = null;
        this.item = null;
    }

    /** A click on a row's follow button in the fans list (FansAdapter). */
    FansItemClickListener(FansAdapter adapter, UserProfileDetailPacket item) {
        this.activity = null;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The activity is taken from the adapter's context, so the adapter must have been created
        // with a WoDeFansActivity.
        WoDeFansActivity activity = (WoDeFansActivity) adapter.context;

        // A value of 1 means the user is already followed, so the tap unfollows; any other value
        // sends follow.
        if (1 == item.getHasConcerned()) {
            activity.requestUnfollow(item.getUserId());
        } else {
            activity.requestFollow(item.getUserId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The position is used directly as the list index, with no offset.
        UserProfileDetailPacket profile = WoDeFansActivity.getItemList(activity).get(i);
        IntentNavigator.startUserCircle(activity, profile.getUserId(), false);
    }
}
