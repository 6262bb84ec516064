/*
 * Click handler for the end-live dialog's sure button: it dismisses the dialog, shows a closing
 * progress dialog and schedules the activity's deferred runnable.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomClosingClickListener implements View.OnClickListener{

    final LiveRoomActivity activity;

    public LiveRoomClosingClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((LiveRoomActivity.getEndLiveDialog(activity) != null) && (LiveRoomActivity.getEndLiveDialog(activity).isShowing()))
            LiveRoomActivity.getEndLiveDialog(activity).dismiss();
        switch (v.getId())
        {
            default:
                return;
            case R.id.bscd_sure:
                // The progress dialog is stored on the activity as its exit dialog;
                // LiveRoomDismissTask reads that same field to dismiss it.
                LiveRoomActivity.setExitDialog(activity,ToastUtil.loadingBuilder(activity, activity.getString(R.string.is_closing)).show());
                // The runnable is scheduled 5000 ms later for every role; only an anchor also
                // closes the live session here.
                MyApplication.runAsyncDelay(LiveRoomActivity.getDeferredRunnable(activity),5000L);
                if(LiveRoomActivity.isAnchorRole(activity))
                    activity.closeLiveAsAnchor();
        }
    }
}
