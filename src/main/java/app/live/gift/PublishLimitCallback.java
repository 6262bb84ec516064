/*
 * Shows the publishing time limit on the goods selection activity. parseLimit deserialises the
 * body into CirclePublishedLimit, and onResponse hands it to showLimit, which makes limitTimeView
 * visible and fills in its text. Request errors are only printed to standard output and leave the
 * view unchanged.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.GoodSelectActivity;
import com.torrizo.shop.live.circleofmiao.model.CirclePublishedLimit;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class PublishLimitCallback extends Callback {

    final GoodSelectActivity activity;

    public PublishLimitCallback(GoodSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int i) {
        showLimit((CirclePublishedLimit) response, i);
    }

    @Override
    public Object parseNetworkResponse(Response pResponse, int pI) throws Exception {
        return parseLimit(pResponse, pI);
    }

    public CirclePublishedLimit parseLimit(Response response, int i) throws Exception {
        return GsonUtils.fromJson(response.body().string(), CirclePublishedLimit.class);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        System.out.println("Exception:" + e);
    }

    public void showLimit(CirclePublishedLimit result, int id) {
        // A null result or a negative hour count leaves limitTimeView untouched. Zero is accepted
        // and shown using the all_tips text.
        if (result != null && result.getHours() >= 0) {
            activity.limitTimeView.setVisibility(View.VISIBLE);

            String allTips = activity.getString(R.string.all_tips);
            // For 3 hours the prefix is "3" followed by the hour_tips string; for 0 hours it is
            // the all_tips string. The win_record_tips string is appended in both cases.
            String tips = result.getHours() > 0 ? result.getHours() + activity.getString(R.string.hour_tips) : allTips;

            activity.limitTimeView.setText(tips + activity.getString(R.string.win_record_tips));
        }
    }
}
