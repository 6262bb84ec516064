/*
 * Runs when the gift window shown by AddressSubmitCallback is acknowledged: it toasts order
 * success, sets WoDeAddressActivity.resultCode on the hosting activity and finishes it, the same
 * steps as the no-coin branch.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class GiftReceiveCloseListener implements GiftReceiveSuccessWindow.OnIKnowClickListener {
    final AddressSubmitCallback owner;

    GiftReceiveCloseListener(AddressSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onIKnowClick() {
        ToastUtil.showToast(owner.fragment.getActivity(), owner.fragment.getString(R.string.order_submit_success));
        owner.fragment.getActivity().setResult(WoDeAddressActivity.resultCode);
        owner.fragment.getActivity().finish();
    }
}
