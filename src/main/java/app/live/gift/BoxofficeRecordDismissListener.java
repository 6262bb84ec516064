/*
 * Click handler that closes the record popup if it exists and is showing, then clears the
 * activity's reference to it.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeBoxcofficeActivity;

public class BoxofficeRecordDismissListener implements View.OnClickListener {

    WoDeBoxcofficeActivity activity;

    public BoxofficeRecordDismissListener(WoDeBoxcofficeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The null check comes first, so a click after the window has already been cleared does
        // nothing.
        if (WoDeBoxcofficeActivity.getRecordWindow(activity) != null && WoDeBoxcofficeActivity.getRecordWindow(activity).isShowing()) {
            WoDeBoxcofficeActivity.getRecordWindow(activity).dismiss();
            WoDeBoxcofficeActivity.setRecordWindow(activity, null);
        }
    }
}
