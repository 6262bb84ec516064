/*
 * Click handler bound to one comment row. On click it opens the detail screen of the circle that
 * the comment's bean points to, using the fragment's current activity as the starting context.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.activity.CommentCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.model.FindNewestCommentsRes;

public class CommentCircleClickListener implements View.OnClickListener {

    final CommentCircleOfMiaoActivity.CommentFragment fragment;

    final FindNewestCommentsRes.CommentsBean bean;

    public CommentCircleClickListener(CommentCircleOfMiaoActivity.CommentFragment fragment,
            FindNewestCommentsRes.CommentsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startCircleDetail(fragment.getActivity(), bean.getCircleId());
    }
}
