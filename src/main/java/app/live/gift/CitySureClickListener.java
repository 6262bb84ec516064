/*
 * Click handler for the province picker popup. Every click closes the popup. Only a click on
 * city_sure copies the popup's province into the activity and shows it.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.live.SubmittedPersonalDataActivity;

public class CitySureClickListener implements View.OnClickListener {
    final SubmittedPersonalDataActivity activity;
    public CitySureClickListener(SubmittedPersonalDataActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        SubmittedPersonalDataActivity.getProvinceWindow(activity).dismiss();
        switch (view.getId()) {
            case R.id.city_sure:
                // The province is read after dismiss, so the popup must keep its selection once
                // closed.
                SubmittedPersonalDataActivity.setSelectedProvince(activity,SubmittedPersonalDataActivity.getProvinceWindow(activity).getProvince());
                // Concatenating with "" turns the value into text, giving "null" when no province
                // is set.
                SubmittedPersonalDataActivity.getProvinceView(activity).setText(SubmittedPersonalDataActivity.getSelectedProvince(activity) + "");
                break;
            default:
                break;
        }
    }
}
