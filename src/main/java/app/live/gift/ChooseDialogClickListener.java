/*
 * Handles the buttons of the Me tab's ChooseWindow. Each press first dismisses the window, then
 * stores an error-type code on the activity: 1 for choose_icon, 2 for choose_bg and 3 for
 * choose_delete. It then starts uploadCandidatesImg with the pending slot index that the slot
 * click listeners set. The stored code is what UploadAvatarCallback and TabMeMessageHandler later
 * read to decide which change was made.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.main.TabMeActivity;

public class ChooseDialogClickListener implements View.OnClickListener {

    final TabMeActivity activity;

    public ChooseDialogClickListener(TabMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TabMeActivity.getChooseWindow(activity).dismiss();
        switch (view.getId()) {
            case R.id.choose_icon:
                TabMeActivity.setErrorType(activity, 1);
                TabMeActivity.uploadCandidatesImg(activity, TabMeActivity.getPendingIndex(activity),
                        TabMeActivity.getErrorType(activity));
                break;
            case R.id.choose_bg:
                TabMeActivity.setErrorType(activity, 2);
                TabMeActivity.uploadCandidatesImg(activity, TabMeActivity.getPendingIndex(activity),
                        TabMeActivity.getErrorType(activity));
                break;
            case R.id.choose_delete:
                TabMeActivity.setErrorType(activity, 3);
                TabMeActivity.uploadCandidatesImg(activity, TabMeActivity.getPendingIndex(activity),
                        TabMeActivity.getErrorType(activity));
                break;
            default:
                break;
        }
    }
}
