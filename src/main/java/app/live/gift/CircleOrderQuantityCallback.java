/*
 * Handles the reply to a circle order quantity request for the tab activity. parseNetworkResponse
 * turns the body into a GetCircleOrderQuantityRes through parseQuantity, and onResponse passes
 * that object to showQuantity. showQuantity shows the activity's rightLayout only when the server
 * reports success with a positive count, and hides it otherwise. A failed request leaves the
 * layout as it was.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.model.GetCircleOrderQuantityRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CircleOrderQuantityCallback extends Callback {

    final TabCircleOfMiaoActivity activity;

    public CircleOrderQuantityCallback(TabCircleOfMiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int i) {
        showQuantity((GetCircleOrderQuantityRes) response, i);
    }

    @Override
    public Object parseNetworkResponse(Response pResponse, int pI) throws Exception {
        return parseQuantity(pResponse, pI);
    }

    public GetCircleOrderQuantityRes parseQuantity(Response response, int i) throws Exception {
        return GsonUtils.fromJson(response.body().string(), GetCircleOrderQuantityRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    public void showQuantity(GetCircleOrderQuantityRes result, int i) {
        // Both conditions must hold. For example, code 0 with quantity 0 hides the layout, and so
        // does a nonzero code with quantity 3.
        if (result.getCode() == 0 && result.getQuantity() > 0) {
            activity.rightLayout.setVisibility(View.VISIBLE);
        } else {
            activity.rightLayout.setVisibility(View.GONE);
        }
    }
}
