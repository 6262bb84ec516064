/*
 * Join click handler that acts only for a logged-in user whose fragment sits inside a
 * MyBoxcofficeActivity; in any other case the click is ignored.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeActivity;
import com.torrizo.shop.live.activity.wode.MyBoxcofficeFragment;

public class BoxOfficeJoinClickListener implements View.OnClickListener {
    final MyBoxcofficeFragment fragment;

    public BoxOfficeJoinClickListener(MyBoxcofficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().getSharePreferenceUtil()
                .isLogin() && fragment.getActivity() instanceof MyBoxcofficeActivity) {
            MyBoxcofficeActivity activity = (MyBoxcofficeActivity) fragment.getActivity();
            // While roomId is still 0, room info is first requested for the activity's product and
            // issue; with a room already set, the activity goes straight to registerModelTypes.
            if (activity.roomId == 0) {
                activity.requestRoomInfo(activity.productId, activity.issueId);
            } else {
                activity.registerModelTypes();
            }
        }
    }
}
