/*
 * Closes the live history dialog if it is showing. When the confirm button was clicked, it also
 * asks the activity to delete the live entry whose id is held in pdid; any other button only
 * closes the dialog.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeLiveHistoryActivity;

public class LiveHistoryDialogClickListener implements View.OnClickListener {

    WoDeLiveHistoryActivity activity;

    public LiveHistoryDialogClickListener(WoDeLiveHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (WoDeLiveHistoryActivity.getDialog(activity) != null && WoDeLiveHistoryActivity.getDialog(activity).isShowing()) {
            WoDeLiveHistoryActivity.getDialog(activity).dismiss();
        }

        switch (view.getId()) {
            case R.id.bscd_sure:
                WoDeLiveHistoryActivity.requestDeleteLive(activity, WoDeLiveHistoryActivity.getPdid(activity));
                break;
            default:
                break;
        }
    }
}
