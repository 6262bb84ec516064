/*
 * HTTP callback for signing for one card gift item. The body is parsed into a BaseRes. On code 0
 * the item is given state 2 and its row is redrawn; any other code, or a network error, shows the
 * sign-failure toast.
 */
package app.live.gift;

import android.widget.ListView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.BaseRes;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SignInCallback extends Callback {
    final MyCardGiftFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;
    final int position;

    public SignInCallback(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResult((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    public BaseRes parseResponse(Response response, int id) throws Exception {
        String json = response.body().string();
        return GsonUtils.fromJson(json, BaseRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil2.showToast(R.string.failed_to_sign);
    }

    public void handleResult(BaseRes res, int id) {
        if (res.getCode() == 0) {
            ToastUtil2.showToast(R.string.sign_for_success);
            // The item is updated in place and only its row is refreshed, so the whole list is not
            // reloaded.
            item.setState(2);
            ListView lv_my_card_gift = fragment.refreshable.getRefreshableView();
            // The adapter position is shifted by the header count to find the list child: position
            // 3 with one header refreshes list row 4.
            MyCardGiftFragment.refreshChildOf(fragment, lv_my_card_gift, position + lv_my_card_gift.getHeaderViewsCount());
        } else {
            ToastUtil2.showToast(R.string.failed_to_sign);
        }
    }
}
