/*
 * Updates the tab activity's comment reminder banner from a GetCommentRemindRes. parseRemind
 * deserialises the body, and onResponse passes the result to showRemind. showRemind stores the
 * result on the activity and reads it back from there for each later check. A nonzero quantity
 * makes the notify layout visible, loads the reminder image into the avatar view and fills the
 * content text. A zero quantity or a request error hides the banner.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.activity.TabCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.model.GetCommentRemindRes;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class CommentRemindCallback extends Callback {

    final TabCircleOfMiaoActivity activity;

    public CommentRemindCallback(TabCircleOfMiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int i) {
        showRemind((GetCommentRemindRes) response, i);
    }

    @Override
    public Object parseNetworkResponse(Response pResponse, int pI) throws Exception {
        return parseRemind(pResponse, pI);
    }

    public GetCommentRemindRes parseRemind(Response response, int i) throws Exception {
        return GsonUtils.fromJson(response.body().string(), GetCommentRemindRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        TabCircleOfMiaoActivity.getNotifyLayout(activity).setVisibility(View.GONE);
    }

    public void showRemind(GetCommentRemindRes result, int i) {
        // A null result changes nothing: the banner keeps its previous state, and the stored
        // result is not replaced.
        if (result != null) {
            TabCircleOfMiaoActivity.setCommentRemindRes(activity, result);
            if (TabCircleOfMiaoActivity.getCommentRemindRes(activity).getQuantity() != 0L) {
                TabCircleOfMiaoActivity.getNotifyLayout(activity).setVisibility(View.VISIBLE);
                // The image URL comes from the stored result's img field. The display options are
                // built with true and the default_phone_icon drawable.
                ImageLoaderHelper.displayImage(ImageLoader.getInstance(), TabCircleOfMiaoActivity.getCommentRemindRes(activity)
                    .getImg(), TabCircleOfMiaoActivity.getAvatarView(activity),
                    ImageLoaderHelper.createDisplayOptions(true,
                        R.drawable.default_phone_icon));

                // The count is turned into a string and placed in the circle_new_format_tips
                // pattern. For a quantity of 3, the pattern's placeholder receives "3".
                TabCircleOfMiaoActivity.getContentText(activity).setText(
                    String.format(activity.getString(R.string.circle_new_format_tips),
                        String.valueOf(TabCircleOfMiaoActivity.getCommentRemindRes(activity).getQuantity())));
            } else {
                TabCircleOfMiaoActivity.getNotifyLayout(activity).setVisibility(View.GONE);
            }
        }
    }
}
