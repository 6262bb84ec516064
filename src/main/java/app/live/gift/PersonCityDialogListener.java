/*
 * Handles the city picker's buttons, dismissing the window for any button. On confirm, it stores
 * the province and city in the activity, sends both with update code 11, and stores a loading
 * dialog that is set to close after 3000 ms.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDePersonActivity;

public class PersonCityDialogListener implements View.OnClickListener {

    WoDePersonActivity activity;

    public PersonCityDialogListener(WoDePersonActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WoDePersonActivity.getCityWindow(activity).dismiss();
        switch (v.getId()) {
            case R.id.city_sure:
                WoDePersonActivity.setLocation1(activity, WoDePersonActivity.getCityWindow(activity).getProvince());
                WoDePersonActivity.setLocation2(activity, WoDePersonActivity.getCityWindow(activity).getCity());

                // The province fills the first value slot and the city the second, both read back
                // from the fields just set.
                activity.updateUserInfo(11, WoDePersonActivity.getLocation1(activity), WoDePersonActivity.getLocation2(activity));
                WoDePersonActivity.setLoadingDialog(activity, ToastUtil.showLoading(activity, activity.getString(R.string.submit_ing)).create());
                ToastUtil.dismissDelayed(WoDePersonActivity.getLoadingDialog(activity), 3 * 1000);
                break;
            default:
                break;
        }
    }
}
