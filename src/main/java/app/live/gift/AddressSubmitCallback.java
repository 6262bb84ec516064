/*
 * Handles the server reply after an existing address is chosen for an order in the address
 * fragment. parseNetworkResponse turns the body into a SubmitOrderRes, onResponse casts it back
 * and passes it to handleSubmitResult, and onError covers a failed request. Each path first closes
 * the fragment's load dialog; success then records the chosen address id in user preferences and
 * ends the activity, at once or after the gift window is acknowledged.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;
import com.torrizo.shop.live.paramater.SubmitOrderRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AddressSubmitCallback extends Callback {
    final WoDeAddressActivity.WoDeAddressFragment fragment;

    public AddressSubmitCallback(WoDeAddressActivity.WoDeAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSubmitResult((SubmitOrderRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseSubmitResponse(response, id);
    }

    public SubmitOrderRes parseSubmitResponse(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), SubmitOrderRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (WoDeAddressActivity.WoDeAddressFragment.getLoadDialog(fragment) != null && WoDeAddressActivity.WoDeAddressFragment.getLoadDialog(fragment).isShowing()) {
            WoDeAddressActivity.WoDeAddressFragment.getLoadDialog(fragment).dismiss();
        }
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.submit_fail));
    }

    public void handleSubmitResult(SubmitOrderRes res, int id) {
        if (WoDeAddressActivity.WoDeAddressFragment.getLoadDialog(fragment) != null && WoDeAddressActivity.WoDeAddressFragment.getLoadDialog(fragment).isShowing()) {
            WoDeAddressActivity.WoDeAddressFragment.getLoadDialog(fragment).dismiss();
        }
        if (res.getCode() == 0) {
            // The id is read from fragment.selectedAddress when the reply arrives, so the
            // selection must still be set while the request is in flight.
            BaseActivity.userPrefs.setAddressId(fragment.selectedAddress.getCode());
            // A positive coin count shows the gift window and leaves finishing to
            // GiftReceiveCloseListener; zero or less toasts, sets WoDeAddressActivity.resultCode
            // and finishes at once.
            if (res.getGiveCoin() > 0) {
                GiftReceiveSuccessWindow giftSuccess = new GiftReceiveSuccessWindow(fragment.getActivity(), new GiftReceiveCloseListener(this));
                // The cast needs the fragment to be hosted by a WoDeAddressActivity, whose
                // contentView anchors the window.
                giftSuccess.showGiftReceiveSuccessWindow(((WoDeAddressActivity) fragment.getActivity()).contentView, 0, res.getGiveCoin());
            } else {
                ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.order_submit_success));
                fragment.getActivity().setResult(WoDeAddressActivity.resultCode);
                fragment.getActivity().finish();
            }
        } else if (res.getCode() == 4) {
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.submit_fail));
        }
    }
}
