/*
 * On click, joins the values of the fragment's selectedUsers map into one string and passes it to
 * kickOutUser. Nothing happens when no user is selected.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.live.KickOutLiveActivity;

import java.util.Map;

public class KickOutClickListener2 implements View.OnClickListener {
    final KickOutLiveActivity.KickOutLiveFragment fragment;
    public KickOutClickListener2(KickOutLiveActivity.KickOutLiveFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.selectedUsers.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry entry : fragment.selectedUsers.entrySet()) {
                // One selected user is appended bare. With several, every value gets a trailing
                // comma, so users a and b give "a,b," in the map's iteration order.
                if (fragment.selectedUsers.size() == 1) {
                    stringBuilder.append(entry.getValue().toString());
                } else {
                    stringBuilder.append(entry.getValue().toString() + ",");
                }

            }
            String ids = stringBuilder.toString();
            KickOutLiveActivity.KickOutLiveFragment.kickOutUser(fragment,ids);
        }
    }
}
