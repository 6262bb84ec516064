/*
 * Mirrors the reminder switch. Turning it on stores the flag, shows the list, sends toggle value 1
 * and refreshes the list. Turning it off stores the flag, hides the list with GONE so it takes no
 * space, and sends 0 without refreshing.
 */
package app.live.gift;

import android.view.View;
import android.widget.CompoundButton;

import com.torrizo.shop.live.activity.wode.WoDeTuisongActivity;

public class TuisongCheckedListener implements CompoundButton.OnCheckedChangeListener {

    WoDeTuisongActivity activity;

    public TuisongCheckedListener(WoDeTuisongActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            WoDeTuisongActivity.setRemindEnabled(activity, isChecked);
            WoDeTuisongActivity.getListView(activity).setVisibility(View.VISIBLE);
            activity.requestToggleRemind((short) 1);
            activity.refreshList();
        } else {
            WoDeTuisongActivity.setRemindEnabled(activity, isChecked);
            WoDeTuisongActivity.getListView(activity).setVisibility(View.GONE);
            activity.requestToggleRemind((short) 0);
        }
    }
}
