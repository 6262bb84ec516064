/*
 * Joins the selected users' ids into one string and sends it through the fragment's kickOutUser.
 * The ids are added in the order the selection map iterates them.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.live.KickOutLiveActivity;

import java.util.Map;

/**
 * Kick button of the kick-out list: sends one 13104 request with the ids of all checked users.
 */
public class KickOutButtonClickListener implements View.OnClickListener {
    final KickOutLiveActivity.KickOutLiveFragment fragment;

    public KickOutButtonClickListener(KickOutLiveActivity.KickOutLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent while no user is selected.
        if (!fragment.selectedUsers.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            // Only the map's values, the user ids, are sent. The integer keys are not.
            for (Map.Entry<Integer, Long> entry : fragment.selectedUsers.entrySet()) {
                // Same format as the search page: a single id alone, several ids each followed by
                // a comma.
                if (fragment.selectedUsers.size() == 1) {
                    ids.append(entry.getValue().toString());
                } else {
                    ids.append(entry.getValue().toString() + ",");
                }
            }
            // Example: ids 7 and 9 give "7,9,", while 7 alone gives "7".
            KickOutLiveActivity.KickOutLiveFragment.kickOutUser(fragment, ids.toString());
        }
    }
}
