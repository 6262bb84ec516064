/*
 * Handles a long press on a nested reply. It finds the reply at the index stored in the TextView's
 * tag and decides whether the delete option appears. It then opens the CircleView copy/delete
 * dialog with that reply's id, content and index.
 */
package app.live.gift;

import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

import java.util.List;

/**
 * 回复楼中楼，长按复制/删除
 */
public class ChildLongClickListener implements View.OnLongClickListener {
    final CircleView circleView;
    final List list;
    final TextView textView;
    final CircleView.DeleteListener listener;


    public ChildLongClickListener(CircleView circleView, List list, TextView textView,
                                  CircleView.DeleteListener deleteListener) {
        this.circleView = circleView;
        this.list = list;
        this.textView = textView;
        this.listener = deleteListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag must hold an Integer index into list. The delete option is shown only when that
        // reply's user id equals the logged-in user's id.
        if (((FindCommentsRes.ChildComments) list.get((Integer) textView.getTag())).getUserId() == MyApplication.util.getUserId()) {
            CircleView.setShowDelete(circleView, true);
        } else {
            CircleView.setShowDelete(circleView, false);
        }
        // The same tag index is passed as the position, so the delete listener receives the index
        // of the entry it should remove.
        circleView.copyDeleteDialog(CircleView.contextOf(circleView), CircleView.isShowDelete(circleView),
                ((FindCommentsRes.ChildComments) list.get((Integer) textView.getTag())).getId(),
                ((FindCommentsRes.ChildComments) list.get((Integer) textView.getTag())).getContent(),
                (Integer) textView.getTag(), listener);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
