/*
 * Parses the reply to a batch gift transfer and reacts on the transfer-user screen.
 * parseNetworkResponse turns the body into a BatchTransferRes. onResponse casts that object and
 * hands it to handleBatchTransferResult. Both the success path and the error path first dismiss
 * the fragment's loading dialog if it is showing. A code of 0 either opens a reward window, whose
 * confirm button is handled by GiftSuccessListener, or finishes the activity with
 * KaMiChooseActivity.resultCode at once.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.shop.KaMiChooseActivity;
import com.torrizo.shop.live.activity.wode.MyTransferUserActivity;
import com.torrizo.shop.live.paramater.BatchTransferRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class BatchTransferCallback extends Callback {

    /**
     * Supplies the loading dialog, context, strings and hosting activity on every path.
     */
    final MyTransferUserActivity.WoDeFollowFragment fragment;

    public BatchTransferCallback(MyTransferUserActivity.WoDeFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleBatchTransferResult((BatchTransferRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseBatchTransferResponse(response, id);
    }

    public BatchTransferRes parseBatchTransferResponse(Response response, int id) throws Exception {
        // body().string() reads and consumes the OkHttp response body, so the body can be read
        // only this once.
        return GsonUtils.fromJson(response.body().string(), BatchTransferRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (fragment.getLoadingDialog() != null && fragment.getLoadingDialog().isShowing()) {
            fragment.getLoadingDialog().dismiss();
        }
        // A network or parse failure shows the same failure text as an unknown reply code.
        ToastUtil.showToast(fragment.getContext(), fragment.getText(R.string.card_recived_fail).toString());
    }

    public void handleBatchTransferResult(BatchTransferRes response, int id) {
        if (fragment.getLoadingDialog() != null && fragment.getLoadingDialog().isShowing()) {
            fragment.getLoadingDialog().dismiss();
        }
        // Code 0 is success, 3 and 4 each have their own toast, and any other code falls back to
        // the generic failure text.
        if (response.getCode() == 0) {//提交成功
            // For example, giveCoin 5 opens the window showing 5, and the activity finishes only
            // after the user taps its button; giveCoin 0 shows the toast and finishes here.
            if (response.getGiveCoin() > 0) {//后台官方赠送了提粉券
                GiftReceiveSuccessWindow giftReceiveSuccessWindow = new GiftReceiveSuccessWindow(fragment.getActivity(), new GiftSuccessListener(this));
                // The cast needs the host activity to be a MyTransferUserActivity, whose rootView
                // anchors the window.
                giftReceiveSuccessWindow.showGiftReceiveSuccessWindow(((MyTransferUserActivity) fragment.getActivity()).rootView, 0, response.getGiveCoin());
            } else {
                ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.gift_transfer_success));
                fragment.getActivity().setResult(KaMiChooseActivity.resultCode);
                fragment.getActivity().finish();
            }

        } else if (response.getCode() == 3) {//用户已领取过此商品
            Toast.makeText(fragment.getActivity(), R.string.already_receive_tips, Toast.LENGTH_SHORT).show();
        } else if (response.getCode() == 4) {//用户已被拉入黑名单
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {//提交失败
            Toast.makeText(fragment.getActivity(), R.string.card_recived_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
