/*
 * Handles the send and empty events of the shared edit dialog when the user replies to a child
 * comment. When a user is logged in, sending builds a reply locally and appends it to the parent
 * comment's child list. It then refreshes the adapter, records the comment on the fragment and
 * posts it to the server. With no user it only closes the dialog. The fragment and parent comment
 * come from the ReplyToCommentListener that created this listener.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

import java.util.ArrayList;
import java.util.List;

class ChildReplySubmitListener implements CircleEditDialog.OnMsgClickListener {

    /**
     * Gives access to the fragment and to the top-level comment whose child list receives the new
     * reply.
     */
    final ReplyToCommentListener replyListener;
    final FindCommentsRes.ChildComments childComment;

    ChildReplySubmitListener(ReplyToCommentListener replyListener, FindCommentsRes.ChildComments childComment) {
        this.replyListener = replyListener;
        this.childComment = childComment;
    }

    @Override
    public void onSend(String content) {
        if (MyApplication.userDTO != null) {
            CircleOfMiaoXQFragment.setLoaded(replyListener.fragment, true);
            List<FindCommentsRes.ChildComments> childs = replyListener.comment.getChildComments();
            // A comment with no replies yet can return null here, so a fresh list is made and
            // attached through setChildComments below.
            if (childs == null) {
                childs = new ArrayList();
            }
            FindCommentsRes.ChildComments child = new FindCommentsRes.ChildComments();
            // The reply copies the tapped child's parent id, so it joins the same thread, and its
            // target name is the tapped child's author.
            child.setParentId(childComment.getParentId());
            child.setUserId(MyApplication.userDTO.getUserId());
            child.setUserName(MyApplication.userDTO.getNickName());
            child.setTarName(childComment.getUserName());
            child.setContent(content);
            child.setType(3);
            childs.add(child);
            replyListener.comment.setChildComments(childs);
            replyListener.fragment.notifyDataSetChanged();
            // The fragment record and the server post both use the tapped child's parent id and
            // author, with type 3.
            CircleOfMiaoXQFragment.addComment(replyListener.fragment, childComment.getParentId(), childComment.getUserId(), childComment.getUserName(), 3, content);
            CommentRequest.postComment(CircleOfMiaoXQFragment.getCircleItem(replyListener.fragment).getId(), childComment.getParentId(), MyApplication.util.getUserId(), childComment.getUserId(), 3, content, null);
            return;
        }
        CircleOfMiaoXQFragment.getEditDialog(replyListener.fragment).dismiss();
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToast(replyListener.fragment.getActivity(), replyListener.fragment.getString(R.string.mbq_msg_hf_null));
    }

}
