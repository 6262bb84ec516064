/*
 * Handles the reply to a click request for one circle list item and toggles that item's clicked
 * state locally. The item is re-enabled for further requests after every reply or error. Only a
 * zero code reports a buried event, flips isClick between 0 and 1, moves the click count by one
 * and redraws that row.
 */
package app.live.gift;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;
import com.torrizo.shop.live.paramater.BaseRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class ZanCallback extends Callback {
    final CircleOfMiaoFragment fragment;
    /**
     * Item being toggled; its fields are changed in place rather than read back from the reply.
     */
    final PageFindCircleRes.CirclePageBean.ItemsBean item;
    final int position;

    public ZanCallback(CircleOfMiaoFragment fragment, PageFindCircleRes.CirclePageBean.ItemsBean item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleZanResponse((BaseRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseZanResponse(response, id);
    }

    public BaseRes parseZanResponse(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), BaseRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        item.setCanSendZan(true);
    }

    public void handleZanResponse(BaseRes res, int id) {
        item.setCanSendZan(true);
        if (res.getCode() == 0) {
            BuriedReporter.saveBuried(20013L);
            if (item.getIsClick() == 0) {
                item.setClickQuantity(item.getClickQuantity()+1);
                item.setIsClick(1);
                // The list position is shifted by the header count; with one header, item position
                // 4 is redrawn as list row 5.
                CircleOfMiaoFragment.refreshListItem(fragment, fragment.listView, position + fragment.listView.getHeaderViewsCount());
            } else {
                item.setClickQuantity(item.getClickQuantity()-1);
                item.setIsClick(0);
                CircleOfMiaoFragment.refreshListItem(fragment, fragment.listView, position + fragment.listView.getHeaderViewsCount());
            }
        }
    }
}
