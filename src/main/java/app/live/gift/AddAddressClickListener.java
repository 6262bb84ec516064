/*
 * Opens the add-address screen when the bound view is tapped, using the activity that hosts the
 * given address fragment, and makes no count check first, unlike AddAddressLimitClickListener.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddAddressClickListener implements View.OnClickListener {
    final WoDeAddressActivity.WoDeAddressFragment fragment;

    public AddAddressClickListener(WoDeAddressActivity.WoDeAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.startAddAddress(fragment.getActivity());
    }
}
