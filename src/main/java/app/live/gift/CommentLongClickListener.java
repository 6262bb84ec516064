/*
 * Long-press handler for a top-level comment. It shows the delete option only for the comment's
 * author and opens the CircleView copy/delete dialog.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

/**
 * 一级评论
 */
public class CommentLongClickListener implements View.OnLongClickListener {
    final CircleView circleView;
    final FindCommentsRes.CommentsBean commentsBean;
    final CircleView.DeleteListener deleteListener;

    public CommentLongClickListener(CircleView circleView, FindCommentsRes.CommentsBean commentsBean,
                                    CircleView.DeleteListener deleteListener) {
        this.circleView = circleView;
        this.commentsBean = commentsBean;
        this.deleteListener = deleteListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // The delete option appears only when the comment's user id matches the logged-in user's
        // id.
        if (commentsBean.getUserId() == MyApplication.util.getUserId()) {
            CircleView.setShowDelete(circleView, true);
        } else {
            CircleView.setShowDelete(circleView, false);
        }
        // The position is always 0 for a top-level comment, unlike nested replies, which pass
        // their list index.
        circleView.copyDeleteDialog(CircleView.contextOf(circleView), CircleView.isShowDelete(circleView),
                commentsBean.getId(), commentsBean.getContent(), 0, deleteListener);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
