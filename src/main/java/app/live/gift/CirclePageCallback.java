/*
 * Handles the HTTP reply for one page of circles: the body is parsed from JSON into a page result
 * first, then the total count is stored and the result is sent to the fragment's list handler. On
 * failure a blank result is sent, so the list handler still runs.
 */
package app.live.gift;

import android.os.Message;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CirclePageCallback extends Callback {

    final CircleOfMiaoFragment fragment;

    public CirclePageCallback(CircleOfMiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePageResponse((PageFindCircleRes) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parsePageResponse(response, id);
    }

    public PageFindCircleRes parsePageResponse(Response response, int id) throws Exception {
        return GsonUtils.fromJson(response.body().string(), PageFindCircleRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A freshly built result with no page data is sent, so a failed request still produces a
        // list message.
        PageFindCircleRes res = new PageFindCircleRes();
        Message msg = Message.obtain();
        msg.obj = res;
        CircleOfMiaoFragment.getListHandler(fragment).sendMessage(msg);
    }

    public void handlePageResponse(PageFindCircleRes result, int id) {
        Message msg = Message.obtain();
        msg.obj = result;
        // The total count changes only when page data is present; otherwise the earlier total
        // stays.
        if(result.getCirclePage() != null){
            CircleOfMiaoFragment.setTotalCount(fragment, result.getCirclePage().getTotalCount());
        }
        CircleOfMiaoFragment.getListHandler(fragment).sendMessage(msg);
    }
}
