/*
 * Acknowledge handler for the gift window shown by AddAddressSubmitCallback: toasts order success,
 * sets WoDeAddressActivity.resultCode on the add-address activity and finishes it, as that
 * callback's no-coin branch does.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class GiftReceiveDismissListener2 implements GiftReceiveSuccessWindow.OnIKnowClickListener {
    final AddAddressSubmitCallback owner;

    GiftReceiveDismissListener2(AddAddressSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onIKnowClick() {
        ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.order_submit_success));
        owner.activity.setResult(WoDeAddressActivity.resultCode);
        owner.activity.finish();
    }
}
