/*
 * Forwards a tap on a nested reply to the ChildCommentListener, passing the reply at the index
 * kept in the TextView's tag.
 */
package app.live.gift;

import android.view.View;
import android.widget.TextView;

import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.view.CircleView;

import java.util.List;

/**
 * 回复楼中楼，点击
 */
public class ChildReplyClickListener implements View.OnClickListener {
    final CircleView circleView;
    final CircleView.ChildCommentListener listener;
    final List list;
    final TextView textView;


    public ChildReplyClickListener(CircleView circleView, CircleView.ChildCommentListener listener,
                                   List list, TextView textView) {
        this.circleView = circleView;
        this.listener = listener;
        this.list = list;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The tag is read at click time, so it must already be an Integer within list's bounds;
        // otherwise the cast or get throws.
        listener.onChildCommentClick((FindCommentsRes.ChildComments) list.get((Integer) textView.getTag()));
    }
}
