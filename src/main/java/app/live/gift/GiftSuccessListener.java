/*
 * Handles the confirm button of the reward window opened by BatchTransferCallback: it shows the
 * success toast, sets KaMiChooseActivity.resultCode as the activity result and finishes, the same
 * steps the no-reward branch takes at once.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;

class GiftSuccessListener implements GiftReceiveSuccessWindow.OnIKnowClickListener {

    final BatchTransferCallback parent;

    GiftSuccessListener(BatchTransferCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onIKnowClick() {
        ToastUtil.showToast(parent.fragment.getActivity(), parent.fragment.getString(R.string.gift_transfer_success));
        parent.fragment.getActivity().setResult(KaMiChooseActivity.resultCode);
        parent.fragment.getActivity().finish();
    }
}
