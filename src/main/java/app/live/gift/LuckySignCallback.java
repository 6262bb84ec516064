/*
 * Handles the reply to a sign-for request on one lucky order row. The body is parsed into a
 * BaseRes. Code 0 sets the item's state to 2 and redraws only that row. Any other code, or a
 * network error, shows the failed-to-sign toast.
 */
package app.live.gift;

import android.widget.ListView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.BaseRes;
import com.torrizo.shop.live.paramater.LuckyRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class LuckySignCallback extends Callback {

    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;
    /**
     * Index of the row in the adapter data, not counting the list's header views.
     */
    final int position;

    public LuckySignCallback(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSignResult((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseBaseRes(response, id);
    }

    public BaseRes parseBaseRes(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), BaseRes.class);
    }

    @Override
    public void onError(Call call, java.lang.Exception e, int id) {
        ToastUtil2.showToast(R.string.failed_to_sign);
    }

    public void handleSignResult(BaseRes response, int id) {
        if (response.getCode() == 0) {//签收成功
            ToastUtil2.showToast(R.string.sign_for_success);
            // The item is changed in place before the redraw, so the redrawn row can read state 2
            // without a reload.
            item.setState(2);
            ListView listView = fragment.refreshable.getRefreshableView();
            // ListView positions include header views, so one header turns data position 3 into
            // list position 4.
            fragment.refreshListItem(listView, position + listView.getHeaderViewsCount());
        } else {
            ToastUtil2.showToast(R.string.failed_to_sign);
        }
    }
}
