/*
 * Forwards a tap on a top-level comment to the CommentListener, passing the comment bound when the
 * listener was built.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

public class ReplyClickListener implements View.OnClickListener {
    final CircleView circleView;
    final CircleView.CommentListener commentListener;
    final FindCommentsRes.CommentsBean comments;

    public ReplyClickListener(CircleView circleView, CircleView.CommentListener commentListener,
                              FindCommentsRes.CommentsBean comments) {
        this.circleView = circleView;
        this.commentListener = commentListener;
        this.comments = comments;
    }

    @Override
    public void onClick(View v) {
        // The comment is the one captured at construction, so a recycled view needs a new listener
        // to pass the current comment.
        commentListener.onCommentClick(comments);
    }
}
