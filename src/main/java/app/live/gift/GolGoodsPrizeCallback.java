/*
 * Handles the reply to a Gol goods prize claim made from MyLuckyFragment. The body is parsed into
 * a GolGoodsPrizeRes, which onResponse passes to handleGolGoodsPrize. That method and onError both
 * first dismiss the fragment's loading dialog if it is showing. The reply code then picks the
 * outcome: either a success window showing the coin amounts or one of three toasts.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.GolGoodsPrizeRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class GolGoodsPrizeCallback extends Callback {
    final MyLuckyFragment fragment;

    public GolGoodsPrizeCallback(MyLuckyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        GolGoodsPrizeRes prize = (GolGoodsPrizeRes) response;
        handleGolGoodsPrize(prize, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseGolGoodsPrize(response, id);
    }

    /**
     * Reads the body once as a string, which consumes it, and hands it to GsonUtils to map onto
     * GolGoodsPrizeRes.
     */
    public GolGoodsPrizeRes parseGolGoodsPrize(Response response, int id) throws Exception {
        String json = response.body().string();
        GolGoodsPrizeRes res = GsonUtils.fromJson(json, GolGoodsPrizeRes.class);
        return res;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (MyLuckyFragment.getLoadingDialog(fragment) != null && MyLuckyFragment.getLoadingDialog(fragment).isShowing()) {
            MyLuckyFragment.getLoadingDialog(fragment).dismiss();
        }
        ToastUtil.showToast(fragment.getActivity(), fragment.getText(R.string.zj_receive_fail).toString());
    }

    public void handleGolGoodsPrize(GolGoodsPrizeRes prize, int id) {
        if (MyLuckyFragment.getLoadingDialog(fragment) != null && MyLuckyFragment.getLoadingDialog(fragment).isShowing()) {
            MyLuckyFragment.getLoadingDialog(fragment).dismiss();
        }
        // Code 0 shows the receive-success window anchored at the fragment's root view with the
        // exchanged and given coin values, and its GiftWindowRefreshListener wraps this callback.
        // Codes 3 and 4 show their own toasts. Any other code, such as 1 or 5, falls through to
        // the exchange_error toast.
        if (prize.getCode() == 0) {
            new GiftReceiveSuccessWindow(fragment.getActivity(), new GiftWindowRefreshListener(this)).showGiftReceiveSuccessWindow(MyLuckyFragment.getRootView(fragment), prize.getExchange_coin(), prize.getGiveCoin());
        } else if (prize.getCode() == 3) {
            Toast.makeText(fragment.getActivity(), R.string.already_receive_tips, Toast.LENGTH_SHORT).show();
        } else if (prize.getCode() == 4) {
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.exchange_error, Toast.LENGTH_SHORT).show();
        }
    }
}
