/*
 * Opens the shared edit dialog to reply to a top-level comment when it is clicked. Clicking one's
 * own comment shows a tip and stops. The dialog is created once and stored on the fragment, and
 * later clicks only change its hint. Each click installs a new CommentReplySubmitListener bound to
 * the clicked bean, so a send goes to the most recent target.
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

public class CommentReplyListener implements CircleView.CommentListener {

    final CircleOfMiaoXQFragment fragment;
    final FindCommentsRes.CommentsBean comment;

    public CommentReplyListener(CircleOfMiaoXQFragment fragment, FindCommentsRes.CommentsBean comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onCommentClick(FindCommentsRes.CommentsBean bean) {
        // If the comment author's id equals the current user's id, the reply is refused with a
        // tip.
        if (bean.getUserId() == MyApplication.util.getUserId()) {
            ToastUtil.showTips(this.fragment.getActivity(), this.fragment.getString(R.string.circle_reply_self_tips));
            return;
        }
        // The hint fills the reply-tips format string with the clicked author's name, both when
        // creating the dialog and when reusing it.
        if (CircleOfMiaoXQFragment.getEditDialog(this.fragment) == null) {
           CircleOfMiaoXQFragment.setEditDialog(this.fragment, new CircleEditDialog(this.fragment.getActivity(), R.style.inputdialog, String.format(this.fragment.getString(R.string.circle_reply_tips), new Object[]{bean.getUserName()})));
        } else {
            CircleOfMiaoXQFragment.getEditDialog(this.fragment).setHintStr(String.format(this.fragment.getString(R.string.circle_reply_tips), new Object[]{bean.getUserName()}));
        }
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).setMsgOnClickListener(new CommentReplySubmitListener(this, bean));
        Display defaultDisplay = this.fragment.getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = CircleOfMiaoXQFragment.getEditDialog(this.fragment).getWindow().getAttributes();
        // Stretches the dialog window to the full display width in pixels. The attributes must be
        // set back on the window for the change to apply.
        params.width = defaultDisplay.getWidth();
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).getWindow().setAttributes(params);
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).setCancelable(true);
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).show();
    }

}
