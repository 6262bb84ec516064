/*
 * Opens the user circle for the player in the tapped box office row, passing false as the flag.
 */
package app.live.gift;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeItemClickListener implements AdapterView.OnItemClickListener {

    WoDeBoxcofficeActivity activity;

    public BoxofficeItemClickListener(WoDeBoxcofficeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position 0 has no entry in the rest list, so the list index is the position minus one;
        // for example, position 3 reads index 2, and positions past the end are ignored.
        if (i < 1 || i - 1 >= WoDeBoxcofficeActivity.getRestList(activity).size()) {
            return;
        }
        IntentNavigator.startUserCircle(activity, WoDeBoxcofficeActivity.getRestList(activity).get(i - 1).getPlayerId(), false);
    }
}
