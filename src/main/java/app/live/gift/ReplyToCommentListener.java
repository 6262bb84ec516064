/*
 * Opens the shared edit dialog to reply to a child comment tapped inside a top-level comment's
 * reply list. Tapping one's own child comment shows a tip and stops. Otherwise the dialog, created
 * once and stored on the fragment, gets a hint naming the child's author. It also gets a
 * ChildReplySubmitListener that holds this listener and the tapped child.
 */
package app.live.gift;

import android.view.Display;
import android.view.WindowManager;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.view.CircleView;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

public class ReplyToCommentListener implements CircleView.ChildCommentListener {

    final CircleOfMiaoXQFragment fragment;
    /**
     * The top-level comment whose child list receives the new reply.
     */
    final FindCommentsRes.CommentsBean comment;

    public ReplyToCommentListener(CircleOfMiaoXQFragment fragment, FindCommentsRes.CommentsBean comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onChildCommentClick(FindCommentsRes.ChildComments childComment) {
        // If the child's author id equals the current user's id, this is a self-reply, and it is
        // refused with a tip.
        if (childComment.getUserId() == MyApplication.util.getUserId()) {
            ToastUtil.showTips(this.fragment.getActivity(), this.fragment.getString(R.string.circle_reply_self_tips));
            return;
        }
        if (CircleOfMiaoXQFragment.getEditDialog(this.fragment) == null) {
            CircleOfMiaoXQFragment.setEditDialog(this.fragment, new CircleEditDialog(this.fragment.getActivity(), R.style.inputdialog, String.format(this.fragment.getString(R.string.circle_reply_tips), new Object[]{childComment.getUserName()})));
        } else {
            CircleOfMiaoXQFragment.getEditDialog(this.fragment).setHintStr(String.format(this.fragment.getString(R.string.circle_reply_tips), new Object[]{childComment.getUserName()}));
        }
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).setMsgOnClickListener(new ChildReplySubmitListener(this, childComment));
        Display defaultDisplay = this.fragment.getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = CircleOfMiaoXQFragment.getEditDialog(this.fragment).getWindow().getAttributes();
        // The dialog spans the full display width. The attributes must be set back on the window
        // to take effect.
        params.width = defaultDisplay.getWidth();
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).getWindow().setAttributes(params);
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).setCancelable(true);
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).show();
    }

}
