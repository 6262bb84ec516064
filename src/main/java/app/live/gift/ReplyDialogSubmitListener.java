/*
 * Handles send and empty events for a reply started from a comment's reply button. The comment and
 * fragment come from the ReplyButtonClickListener that created this listener. When a user is
 * logged in, sending adds a local child reply to that comment and closes the dialog. It then
 * refreshes the adapter, records the comment on the fragment and posts it to the server. With no
 * user it only closes the dialog.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

import java.util.ArrayList;
import java.util.List;

class ReplyDialogSubmitListener implements CircleEditDialog.OnMsgClickListener {

    final ReplyButtonClickListener buttonListener;

    ReplyDialogSubmitListener(ReplyButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onSend(String content) {
        if (MyApplication.userDTO != null) {
            CircleOfMiaoXQFragment.setLoaded(buttonListener.fragment, true);
            List<FindCommentsRes.ChildComments> childComments = buttonListener.comment.getChildComments();
            // This is null when the comment has no replies yet. The new list is stored back on the
            // comment below.
            if (childComments == null) {
                childComments = new ArrayList();
            }
            FindCommentsRes.ChildComments childComment = new FindCommentsRes.ChildComments();
            // The local reply copies the comment's parent id, and its target name is the comment's
            // author.
            childComment.setParentId(buttonListener.comment.getParentId());
            childComment.setUserId(MyApplication.userDTO.getUserId());
            childComment.setUserName(MyApplication.userDTO.getNickName());
            childComment.setTarName(buttonListener.comment.getUserName());
            childComment.setContent(content);
            childComment.setType(3);
            childComments.add(childComment);
            buttonListener.comment.setChildComments(childComments);
            CircleOfMiaoXQFragment.getEditDialog(buttonListener.fragment).dismiss();
            buttonListener.fragment.notifyDataSetChanged();
            // The fragment record and the server post use the comment's own id as parent and its
            // author as target, with type 3.
            CircleOfMiaoXQFragment.addComment(buttonListener.fragment, buttonListener.comment.getId(), buttonListener.comment.getUserId(), buttonListener.comment.getUserName(), 3, content);
            CommentRequest.postComment(CircleOfMiaoXQFragment.getCircleItem(buttonListener.fragment).getId(), buttonListener.comment.getId(), MyApplication.util.getUserId(), buttonListener.comment.getUserId(), 3, content, null);
            return;
        }
        CircleOfMiaoXQFragment.getEditDialog(buttonListener.fragment).dismiss();
    }

    @Override
    public void onEmpty() {
        // Only shows the empty-reply toast. Nothing is added or sent.
        ToastUtil.showToast(buttonListener.fragment.getActivity(), buttonListener.fragment.getString(R.string.mbq_msg_hf_null));
    }

}
