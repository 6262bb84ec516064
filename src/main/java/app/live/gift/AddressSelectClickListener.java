/*
 * Submits the fragment's currently selected address when tapped; with no selection the tap does
 * nothing, so AddressSubmitCallback never starts with a null selection to read on success.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddressSelectClickListener implements View.OnClickListener {
    final WoDeAddressActivity activity;

    public AddressSelectClickListener(WoDeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WoDeAddressActivity.getAddressFragment(activity).selectedAddress != null) {
            WoDeAddressActivity.WoDeAddressFragment.invokeSubmitSelectedAddress(WoDeAddressActivity.getAddressFragment(activity), WoDeAddressActivity.getAddressFragment(activity).selectedAddress);
        }
    }
}
