/*
 * Opens the add-address screen on tap, but only while the fragment's address list holds fewer than
 * 10 entries; otherwise it shows the limit tip and stays put.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddAddressLimitClickListener implements View.OnClickListener {
    final WoDeAddressActivity.WoDeAddressFragment fragment;

    public AddAddressLimitClickListener(WoDeAddressActivity.WoDeAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With 10 saved addresses the check is true, the tip toast shows and the return skips
        // navigation; with 9 the check fails and the screen opens.
        if (WoDeAddressActivity.WoDeAddressFragment.getAddresses(fragment).size() >= 10) {
            ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.address_limit_tips));
            return;
        }
        IntentNavigator.startAddAddress(fragment.getActivity());
    }
}
