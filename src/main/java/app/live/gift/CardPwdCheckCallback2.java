/*
 * Handles the network reply for a card-password check made from MyLuckyFragment. The body is
 * parsed with Gson into a CardPwdInfoRes, which onResponse passes to handleCardPwdResult. That
 * method and onError both first dismiss the fragment's loading dialog if it is showing. A zero
 * code turns the reply into a SubmitOrderCardRes and opens the KaMi success screen with the
 * checked password.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.CardPwdInfoRes;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CardPwdCheckCallback2 extends Callback {
    final MyLuckyFragment fragment;
    final String cardPwd;

    public CardPwdCheckCallback2(MyLuckyFragment fragment, String cardPwd) {
        this.fragment = fragment;
        this.cardPwd = cardPwd;
    }

    @Override
    public void onResponse(Object response, int id) {
        CardPwdInfoRes res = (CardPwdInfoRes) response;
        handleCardPwdResult(res, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseCardPwdInfo(response, id);
    }

    /**
     * Reads the whole body as a string, which consumes it, so this can run only once per response.
     */
    public CardPwdInfoRes parseCardPwdInfo(Response response, int id) throws Exception {
        CardPwdInfoRes res = GsonUtils.fromJson(response.body().string(), CardPwdInfoRes.class);
        return res;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (MyLuckyFragment.getLoadingDialog(fragment) != null && MyLuckyFragment.getLoadingDialog(fragment).isShowing()) {
            MyLuckyFragment.getLoadingDialog(fragment).dismiss();
        }
        ToastUtil2.showToast(R.string.check_card_pwd_fail);
    }

    public void handleCardPwdResult(CardPwdInfoRes data, int id) {
        if (MyLuckyFragment.getLoadingDialog(fragment) != null && MyLuckyFragment.getLoadingDialog(fragment).isShowing()) {
            MyLuckyFragment.getLoadingDialog(fragment).dismiss();
        }
        // Any nonzero code counts as a failure: only the toast shows and no navigation happens.
        if (data.getCode() != 0) {
            ToastUtil2.showToast(R.string.check_card_pwd_fail);
            return;
        }
        // Copies the fields the success screen expects; the source getter is getDescr while the
        // target setter is setDesc.
        SubmitOrderCardRes res = new SubmitOrderCardRes();
        res.setCode(data.getCode());
        res.setError(data.getError());
        res.setDesc(data.getDescr());
        res.setCards(data.getCards());
        IntentNavigator.startKaMiSuccess(fragment.getActivity(), res, data.getGoods_name(), data.getPath(), cardPwd, true);
    }
}
