/*
 * Removes a top-level comment from the fragment's item list on delete, lowers the circle's comment
 * count by one and sends the items message so the list redraws.
 */
package app.live.gift;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

public class CommentRemoveListener implements CircleView.DeleteListener {

    final CircleOfMiaoXQFragment fragment;
    final int position;

    public CommentRemoveListener(CircleOfMiaoXQFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDelete(int removedPosition) {
        // Removes the entry at the position captured when this listener was built.
        CircleOfMiaoXQFragment.getItems(this.fragment).remove(this.position);
        CircleOfMiaoXQFragment.getCircleItem(this.fragment).setCommentQuantity(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getCommentQuantity() - 1);
        CircleOfMiaoXQFragment.sendItemsMessage(this.fragment);
    }

}
