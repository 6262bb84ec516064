/*
 * Opens the edit-address screen for the address captured at construction, passing its code, title,
 * url and content as the values to edit, with the fragment's hosting activity as the launch
 * context.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddressEditClickListener implements View.OnClickListener {
    final WoDeAddressActivity.WoDeAddressFragment fragment;
    final LiveInfo address;

    public AddressEditClickListener(WoDeAddressActivity.WoDeAddressFragment fragment, LiveInfo address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.startEditAddress(fragment.getActivity(), address.getCode(), address.getTitle(), address.getUrl(), address.getContent());
    }
}
