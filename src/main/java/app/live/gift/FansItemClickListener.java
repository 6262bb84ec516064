package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.wode.WoDeFansActivity;

public class FansItemClickListener implements AdapterView.OnItemClickListener {

    WoDeFansActivity activity;

    public FansItemClickListener(WoDeFansActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        UserProfileDetailPacket profile = WoDeFansActivity.getItemList(activity).get(i);
        IntentNavigator.startUserCircle(activity, profile.getUserId(), false);
    }
}
