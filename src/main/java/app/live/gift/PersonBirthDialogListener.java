/*
 * Handles the birthday picker's buttons, dismissing the window for any button. On confirm, it
 * stores the picked date in the activity, sends it with update code 10, and stores a loading
 * dialog built from ToastUtil.showLoading that is set to close after 3000 ms.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;

public class PersonBirthDialogListener implements View.OnClickListener {

    WoDePersonActivity activity;

    public PersonBirthDialogListener(WoDePersonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDePersonActivity.getBirthdayWindow(activity).dismiss();
        switch (v.getId()) {
            case R.id.birth_sure:
                // The picker is read after dismiss, so this depends on the dismissed window still
                // returning its selection.
                WoDePersonActivity.setBirthday(activity, WoDePersonActivity.getBirthdayWindow(activity).getBirthDay());
                activity.updateUserInfo(10, WoDePersonActivity.getBirthday(activity), "");
                WoDePersonActivity.setLoadingDialog(activity, ToastUtil.showLoading(activity, activity.getString(R.string.submit_ing)).create());
                ToastUtil.dismissDelayed(WoDePersonActivity.getLoadingDialog(activity), 3 * 1000);
                break;
            default:
                break;
        }
    }
}
