package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;

public class AddressSubmitListener implements ToastUtil.ConfirmCallback {
    final WoDeAddAddressActivity activity;

    public AddressSubmitListener(WoDeAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Runs three steps in a fixed order: hide the keyboard, then the order-address submit,
        // then the address save.
        activity.hideSoftKeyboard();
        WoDeAddAddressActivity.invokeSubmitOrderAddress(activity);
        WoDeAddAddressActivity.invokeSaveAddress(activity);
    }
}
