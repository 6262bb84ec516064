package app.live.gift;

import com.torrizo.shop.live.activity.wode.WoDeAddAddressActivity;

public class AddressSubmitListener implements ToastUtil.ConfirmCallback {
    final WoDeAddAddressActivity activity;

    public AddressSubmitListener(WoDeAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Runs three steps in a fixed order: registerModelTypes, then the order-address submit,
        // then the address save.
        activity.registerModelTypes();
        WoDeAddAddressActivity.invokeSubmitOrderAddress(activity);
        WoDeAddAddressActivity.invokeSaveAddress(activity);
    }
}
