/*
 * OkHttp callback for a prize-claim request. The body is parsed with Gson into a GolGoodsPrizeRes,
 * and both outcomes first close the activity's loading dialog. A code of 0 opens a
 * GiftReceiveSuccessWindow whose acknowledge button routes back through GiftReceiveListener, while
 * codes 3, 4 and all others show distinct toasts. A network failure shows a failure toast and
 * brings back the success window.
 */
package app.live.gift;

import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.paramater.GolGoodsPrizeRes;
import com.torrizo.shop.live.view.window.GiftReceiveSuccessWindow;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsPrizeCallback extends Callback {
    final BaseActivity activity;

    public GoodsPrizeCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((GolGoodsPrizeRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public GolGoodsPrizeRes parseResponse(Response response, int ids) throws Exception {

        String string = response.body().string();

        GolGoodsPrizeRes golGoodsPrizeRes = GsonUtils.fromJson(string, GolGoodsPrizeRes.class);
        return golGoodsPrizeRes;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (BaseActivity.getLoadingDialog(activity) != null && BaseActivity.getLoadingDialog(activity).isShowing()) {
            BaseActivity.getLoadingDialog(activity).dismiss();
        }
        ToastUtil.showMessage(activity, activity.getText(R.string.zj_receive_fail).toString());
        // The success window is shown again only when it exists and is hidden, so repeated
        // failures do not show it twice.
        if (activity.successWindow != null && !activity.successWindow.isShowing()) {
            activity.successWindow.showSuccessWin();
        }
    }

    public void handleResponse(GolGoodsPrizeRes response, int id) {
        if (BaseActivity.getLoadingDialog(activity) != null && BaseActivity.getLoadingDialog(activity).isShowing()) {
            BaseActivity.getLoadingDialog(activity).dismiss();
        }
        // Only the error path re-shows the success window; a non-zero code leaves it as it is.
        if (response.getCode() == 0) {
            GiftReceiveSuccessWindow giftReceiveSuccessWindow = new GiftReceiveSuccessWindow(activity, new GiftReceiveListener(this));
            // The window is anchored on the activity's root layout and shows the exchanged coin
            // and given coin values from the response.
            giftReceiveSuccessWindow.showGiftReceiveSuccessWindow(BaseActivity.getRootLayout(activity), response.getExchange_coin(), response.getGiveCoin());
        } else if (response.getCode() == 3) {
            // 已领取
            Toast.makeText(activity, R.string.already_receive_tips, Toast.LENGTH_SHORT).show();
        } else if (response.getCode() == 4) {
            // 黑名单用户
            Toast.makeText(activity, R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            // Any code other than 0, 3 and 4, including negative codes, lands here.
            Toast.makeText(activity, R.string.exchange_error, Toast.LENGTH_SHORT).show();
        }
    }
}
