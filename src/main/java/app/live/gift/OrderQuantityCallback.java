/*
 * Handles the reply to the circle order-quantity request, updating both the fragment's empty view
 * and the hosting MyCircleOfMiaoActivity. A zero code with a positive quantity stores it as the
 * activity's pending count, shows it in the publish label and makes the empty view's button lead
 * to goods selection. Any other reply, or a network error, sets the pending count to 0 and points
 * the button at the home tab. Inside any other activity nothing changes.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.MyCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.GetCircleOrderQuantityRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class OrderQuantityCallback extends Callback {

    /**
     * Fragment whose views and host activity are updated; its items list decides whether the
     * publish bar is shown.
     */
    final CircleOfMiaoFragment fragment;

    public OrderQuantityCallback(CircleOfMiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        applyOrderQuantity((GetCircleOrderQuantityRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseOrderQuantity(response, id);
    }

    public GetCircleOrderQuantityRes parseOrderQuantity(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), GetCircleOrderQuantityRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failure is shown the same as a zero quantity: count 0, publish bar visible only if
        // items exist, and a button that opens the home tab.
        if (fragment.getActivity() instanceof MyCircleOfMiaoActivity) {
            MyCircleOfMiaoActivity activity = (MyCircleOfMiaoActivity) fragment.getActivity();
            activity.pendingCount = 0;
            if (fragment.items != null && fragment.items.size() > 0) {
                activity.publishLayout.setVisibility(View.VISIBLE);
            } else {
                activity.publishLayout.setVisibility(View.GONE);
            }
            activity.publishView.setText(String.format(fragment.getString(R.string.send_circle_num_format), 0));
            // The empty-view widgets are touched only when the empty view exists, while the
            // activity fields are set either way.
            if (CircleOfMiaoFragment.getEmptyView(fragment) != null) {
                CircleOfMiaoFragment.getEmptyText(fragment).setText(fragment.getContext().getText(R.string.miaobang_empty_none_success));
                CircleOfMiaoFragment.getRewardText(fragment).setVisibility(View.GONE);
                CircleOfMiaoFragment.getPublishText(fragment).setVisibility(View.VISIBLE);
                CircleOfMiaoFragment.getPublishText(fragment).setText(fragment.getContext().getText(R.string.miaobang_miaobang));
                CircleOfMiaoFragment.getPublishText(fragment).setOnClickListener(new PublishListener(this));
            }
        }
    }

    public void applyOrderQuantity(GetCircleOrderQuantityRes res, int id) {
        // Both conditions must hold: code 0 with quantity 3 takes this branch, while code 0 with
        // quantity 0 falls to the else branch like an error.
        if (res.getCode() == 0 && res.getQuantity() > 0) {
            if (fragment.getActivity() instanceof MyCircleOfMiaoActivity) {
                // The button text is formatted with the quantity and leads to goods selection; the
                // reward text is hidden and the button's visibility is left as it is.
                if (CircleOfMiaoFragment.getEmptyView(fragment) != null) {
                    CircleOfMiaoFragment.getEmptyText(fragment).setText(fragment.getContext().getText(R.string.miaobang_empty_none_fabu));
                    CircleOfMiaoFragment.getRewardText(fragment).setVisibility(View.GONE);
                    CircleOfMiaoFragment.getPublishText(fragment).setText(String.format(fragment.getString(R.string.circle_send_format_tips), res.getQuantity()));
                    CircleOfMiaoFragment.getPublishText(fragment).setOnClickListener(new MiaobangClickListener(this));
                }
                MyCircleOfMiaoActivity activity = (MyCircleOfMiaoActivity) fragment.getActivity();
                activity.pendingCount = res.getQuantity();
                // The publish bar appears only when the fragment already has items; a null or
                // empty list hides it.
                if (fragment.items != null && fragment.items.size() > 0) {
                    activity.publishLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.publishLayout.setVisibility(View.GONE);
                }
                // For quantity 3 the label shows send_circle_num_format filled with 3.
                activity.publishView.setText(String.format(fragment.getString(R.string.send_circle_num_format), res.getQuantity()));
            }
        } else {
            if (fragment.getActivity() instanceof MyCircleOfMiaoActivity) {
                if (CircleOfMiaoFragment.getEmptyView(fragment) != null) {
                    CircleOfMiaoFragment.getEmptyText(fragment).setText(fragment.getContext().getText(R.string.miaobang_empty_none_success));
                    CircleOfMiaoFragment.getRewardText(fragment).setVisibility(View.GONE);
                    CircleOfMiaoFragment.getPublishText(fragment).setVisibility(View.VISIBLE);
                    CircleOfMiaoFragment.getPublishText(fragment).setText(fragment.getContext().getText(R.string.miaobang_miaobang));
                    // This branch wires PublishRetryListener while the error path wires
                    // PublishListener; both open the home tab.
                    CircleOfMiaoFragment.getPublishText(fragment).setOnClickListener(new PublishRetryListener(this));
                }
                MyCircleOfMiaoActivity activity = (MyCircleOfMiaoActivity) fragment.getActivity();
                activity.pendingCount = 0;
                if (fragment.items != null && fragment.items.size() > 0) {
                    activity.publishLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.publishLayout.setVisibility(View.GONE);
                }
                activity.publishView.setText(String.format(fragment.getString(R.string.send_circle_num_format), 0));
            }
        }

    }
}
