package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.wode.WoDeFollowActivity;

public class FollowItemClickListener implements AdapterView.OnItemClickListener {

    WoDeFollowActivity activity;

    public FollowItemClickListener(WoDeFollowActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

        UserProfilePacket profile = WoDeFollowActivity.getItemList(activity).get(i);
        IntentNavigator.startUserCircle(activity, profile.getUserId(), false);
    }
}
