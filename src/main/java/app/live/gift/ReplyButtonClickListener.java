/*
 * Opens the shared edit dialog to reply to a comment when its reply button is tapped. Unlike the
 * comment-click listeners, it does not check whether the user is replying to their own comment.
 * The dialog is built once per fragment and reused with a new hint. A fresh
 * ReplyDialogSubmitListener is attached on each tap.
 */
package app.live.gift;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

public class ReplyButtonClickListener implements View.OnClickListener {

    final CircleOfMiaoXQFragment fragment;
    final FindCommentsRes.CommentsBean comment;

    public ReplyButtonClickListener(CircleOfMiaoXQFragment fragment, FindCommentsRes.CommentsBean comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // The hint is the reply-tips format string filled with the comment author's name.
        if (CircleOfMiaoXQFragment.getEditDialog(this.fragment) == null) {
           CircleOfMiaoXQFragment.setEditDialog(this.fragment, new CircleEditDialog(this.fragment.getActivity(), R.style.inputdialog, String.format(this.fragment.getString(R.string.circle_reply_tips), comment.getUserName())));
        } else {
            CircleOfMiaoXQFragment.getEditDialog(this.fragment).setHintStr(String.format(this.fragment.getString(R.string.circle_reply_tips), comment.getUserName()));
        }
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).setMsgOnClickListener(new ReplyDialogSubmitListener(this));
        Display defaultDisplay = this.fragment.getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = CircleOfMiaoXQFragment.getEditDialog(this.fragment).getWindow().getAttributes();
        // Sets the window width to the display width in pixels and writes the attributes back so
        // the change applies.
        params.width = defaultDisplay.getWidth();
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).getWindow().setAttributes(params);
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).setCancelable(true);
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).show();
    }

}
