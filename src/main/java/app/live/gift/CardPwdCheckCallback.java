/*
 * HTTP callback for a card password check. The body is parsed into a CardPwdInfoRes, and the
 * result then closes the fragment's loading dialog and either opens the success screen or shows a
 * failure toast. The password given at construction is passed on to the success screen.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.CardPwdInfoRes;
import com.torrizo.shop.live.paramater.SubmitOrderCardRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CardPwdCheckCallback extends Callback {
    final MyCardGiftFragment fragment;
    final String cardPwd;

    public CardPwdCheckCallback(MyCardGiftFragment fragment, String cardPwd) {
        this.fragment = fragment;
        this.cardPwd = cardPwd;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResult((CardPwdInfoRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public CardPwdInfoRes parseResponse(Response response, int id) throws Exception {
        // The whole body is read as JSON text and mapped to CardPwdInfoRes with Gson.
        String json = response.body().string();
        return GsonUtils.fromJson(json, CardPwdInfoRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading dialog is closed on both the error path and the result path, and each path
        // first checks that it exists and is showing.
        if (MyCardGiftFragment.getLoadingDialog(fragment) != null && MyCardGiftFragment.getLoadingDialog(fragment).isShowing()) {
            MyCardGiftFragment.getLoadingDialog(fragment).dismiss();
        }
        ToastUtil2.showToast(R.string.check_card_pwd_fail);
    }

    public void handleResult(CardPwdInfoRes res, int id) {
        if (MyCardGiftFragment.getLoadingDialog(fragment) != null && MyCardGiftFragment.getLoadingDialog(fragment).isShowing()) {
            MyCardGiftFragment.getLoadingDialog(fragment).dismiss();
        }
        // Code 0 is success: the code, error, descr and cards are copied into a new
        // SubmitOrderCardRes, which startKaMiSuccess takes along with the goods name, the path,
        // the password and a true flag. Any other code gets the same failure toast as a network
        // error.
        if (res.getCode() == 0) {
            SubmitOrderCardRes submitOrderCardRes = new SubmitOrderCardRes();
            submitOrderCardRes.setCode(res.getCode());
            submitOrderCardRes.setError(res.getError());
            submitOrderCardRes.setDesc(res.getDescr());
            submitOrderCardRes.setCards(res.getCards());
            IntentNavigator.startKaMiSuccess(fragment.getActivity(), submitOrderCardRes, res.getGoods_name(),
                    res.getPath(), cardPwd, true);
        } else {
            ToastUtil2.showToast(R.string.check_card_pwd_fail);
        }
    }
}
