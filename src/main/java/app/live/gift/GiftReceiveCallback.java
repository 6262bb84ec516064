/*
 * HTTP callback for receiving a gift. The body is parsed into a GolGoodsPrizeRes, the fragment's
 * loading dialog is closed on every outcome, and the result code decides the reaction. On success,
 * a window shows the exchanged and given coins, and pressing its acknowledge button reloads the
 * list through GiftReceiveDismissListener.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.GolGoodsPrizeRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class GiftReceiveCallback extends Callback {
    final MyCardGiftFragment fragment;

    public GiftReceiveCallback(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResult((GolGoodsPrizeRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public GolGoodsPrizeRes parseResponse(Response response, int id) throws Exception {
        // The whole body is read as JSON text and mapped to GolGoodsPrizeRes with Gson.
        String json = response.body().string();
        return GsonUtils.fromJson(json, GolGoodsPrizeRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (MyCardGiftFragment.getLoadingDialog(fragment) != null &&
                MyCardGiftFragment.getLoadingDialog(fragment).isShowing()) {
            MyCardGiftFragment.getLoadingDialog(fragment).dismiss();
        }
        // A network failure shows the receive-fail text through ToastUtil, using the fragment's
        // activity as the context.
        ToastUtil.showToast(fragment.getActivity(), fragment.getText(R.string.zj_receive_fail).toString());
    }

    public void handleResult(GolGoodsPrizeRes res, int id) {
        if (MyCardGiftFragment.getLoadingDialog(fragment) != null &&
                MyCardGiftFragment.getLoadingDialog(fragment).isShowing()) {
            MyCardGiftFragment.getLoadingDialog(fragment).dismiss();
        }
        // Code 0 opens the success window anchored on the fragment's content view, code 3 shows
        // the already-received toast, code 4 shows the black-list toast, and any other code shows
        // the general exchange-error toast.
        if (res.getCode() == 0) {
            // The dismiss listener holds this callback so it can reach the fragment later, when
            // the window's button is pressed.
            new GiftReceiveSuccessWindow(fragment.getActivity(), new GiftReceiveDismissListener(this))
                    .showGiftReceiveSuccessWindow(MyCardGiftFragment.getContentView(fragment), res.getExchange_coin(), res.getGiveCoin());
        } else if (res.getCode() == 3) {
            Toast.makeText(fragment.getActivity(), R.string.already_receive_tips, Toast.LENGTH_SHORT).show();
        } else if (res.getCode() == 4) {
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.exchange_error, Toast.LENGTH_SHORT).show();
        }
    }
}
