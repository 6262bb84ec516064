/*
 * Removes one child comment from a comment's reply list when the view reports a delete. It stores
 * the shortened list back on the comment, lowers the circle's comment count by one and refreshes
 * the adapter.
 */
package app.live.gift;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

import java.util.List;

public class CommentDeleteListener implements CircleView.DeleteListener {

    final CircleOfMiaoXQFragment fragment;
    final List comments;
    final FindCommentsRes.CommentsBean bean;

    public CommentDeleteListener(CircleOfMiaoXQFragment fragment, List comments, FindCommentsRes.CommentsBean bean) {
        this.fragment = fragment;
        this.comments = comments;
        this.bean = bean;
    }

    @Override
    public void onDelete(int position) {
        // position indexes the list passed in at construction. An out-of-range value throws
        // IndexOutOfBoundsException.
        this.comments.remove(position);
        this.bean.setChildComments(this.comments);
        CircleOfMiaoXQFragment.getCircleItem(this.fragment).setCommentQuantity(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getCommentQuantity() - 1);
        this.fragment.notifyDataSetChanged();
    }

}
