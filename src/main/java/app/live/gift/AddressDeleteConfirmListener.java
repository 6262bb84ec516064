/*
 * Confirmation callback bound to one address of the address fragment; on confirm it passes that
 * captured address to the fragment's invokeSaveAddress, with no further checks.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddressDeleteConfirmListener implements ToastUtil.ConfirmCallback {
    final WoDeAddressActivity.WoDeAddressFragment fragment;
    final LiveInfo address;

    public AddressDeleteConfirmListener(WoDeAddressActivity.WoDeAddressFragment fragment, LiveInfo address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onConfirm() {
        WoDeAddressActivity.WoDeAddressFragment.invokeSaveAddress(fragment, address);
    }
}
