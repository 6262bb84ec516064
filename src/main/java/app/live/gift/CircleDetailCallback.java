/*
 * OkHttp callback that loads one circle's detail and comments and rebuilds the fragment's item
 * list from them. parseNetworkResponse runs first and turns the body into FindCommentsRes with
 * Gson. onResponse then hands that result to handleComments. The error path and the response path
 * both clear the shared item list, refill it and call sendItemsMessage so the fragment redraws.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CircleDetailCallback extends Callback {

    final CircleOfMiaoXQFragment fragment;

    public CircleDetailCallback(CircleOfMiaoXQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleComments((FindCommentsRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseFindComments(response, id);
    }

    /**
     * Reads the whole body as one string. OkHttp's string() consumes the body, so it can be read
     * only once.
     */
    public FindCommentsRes parseFindComments(Response response, int id) throws Exception {
        return GsonUtils
                .fromJson(response.body().string(), FindCommentsRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a failed request the list is reduced to just the circle item, so the header still
        // shows without comments.
        if (!ValidateUtils.isListEmpty(CircleOfMiaoXQFragment.getItems(this.fragment))) {
            CircleOfMiaoXQFragment.getItems(this.fragment).clear();
        }
        CircleOfMiaoXQFragment.getItems(this.fragment).add(CircleOfMiaoXQFragment.getCircleItem(this.fragment));
        CircleOfMiaoXQFragment.sendItemsMessage(this.fragment);
    }

    public void handleComments(FindCommentsRes res, int id) {
        if (!ValidateUtils.isListEmpty(CircleOfMiaoXQFragment.getItems(this.fragment))) {
            CircleOfMiaoXQFragment.getItems(this.fragment).clear();
        }
        // With code 0, a non-zero circle id makes the circle from the response fill the item. If
        // the response has no circle, the list stays empty and the method notifies and returns.
        // Items are ordered with the circle first, then each comment in server order.
        if (res.getCode() == 0) {
            if (CircleOfMiaoXQFragment.getCircleId(this.fragment) != 0) {
                if (res.getCircle() == null) {
                    CircleOfMiaoXQFragment.sendItemsMessage(this.fragment);
                    return;
                }
                CircleOfMiaoXQFragment.fillCircleItem(this.fragment, res.getCircle());
            }
            CircleOfMiaoXQFragment.getCircleItem(this.fragment).setClickUserImgs(res.getClickUsers());
            CircleOfMiaoXQFragment.getItems(this.fragment).add(CircleOfMiaoXQFragment.getCircleItem(this.fragment));
            if (res != null && !ValidateUtils.isListEmpty(res.getComments())) {
                for (int i = 0; i < res.getComments().size(); i++) {
                    CircleOfMiaoXQFragment.getItems(this.fragment).add(res.getComments().get(i));
                }
            }
        } else if (res.getCode() == 1) {
            // With code 1, the empty text switches to the deleted message. A CircleBean event is
            // posted carrying the result with type 1 and a circle id: the fragment's id, or the
            // circle item's id when that is 0.
            if (CircleOfMiaoXQFragment.getEmptyText(this.fragment) != null) {
                CircleOfMiaoXQFragment.getEmptyText(this.fragment).setText(R.string.mbq_xq_delete);
            }
            CircleOfMiaoXQFragment.getResult(this.fragment).setType(1);
            if (CircleOfMiaoXQFragment.getCircleId(this.fragment) != 0) {
                CircleOfMiaoXQFragment.getResult(this.fragment).setCircleId(CircleOfMiaoXQFragment.getCircleId(this.fragment));
            } else {
                CircleOfMiaoXQFragment.getResult(this.fragment).setCircleId(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getId());
            }
            EventDispatcher.getInstance().post(new CircleBean(CircleOfMiaoXQFragment.getResult(this.fragment)));
        }
        // Runs for every code. Codes other than 0 and 1 leave the list cleared.
        CircleOfMiaoXQFragment.sendItemsMessage(this.fragment);
    }

}
