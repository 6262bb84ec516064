/*
 * Handles send and empty events from the edit dialog when replying to a top-level comment. When a
 * user is logged in, sending appends a local child reply to the comment held by the
 * CommentReplyListener and closes the dialog. It then refreshes the adapter, records the comment
 * on the fragment and posts it to the server. With no user it only closes the dialog, and empty
 * input shows a toast.
 */
package app.live.gift;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

import java.util.ArrayList;
import java.util.List;

class CommentReplySubmitListener implements CircleEditDialog.OnMsgClickListener {

    final CommentReplyListener replyListener;
    final FindCommentsRes.CommentsBean bean;

    CommentReplySubmitListener(CommentReplyListener replyListener, FindCommentsRes.CommentsBean bean) {
        this.replyListener = replyListener;
        this.bean = bean;
    }

    @Override
    public void onSend(String content) {
        if (MyApplication.userDTO != null) {
            CircleOfMiaoXQFragment.setLoaded(replyListener.fragment, true);
            List<FindCommentsRes.ChildComments> childComments = replyListener.comment.getChildComments();
            // This is null when the comment has no replies yet. The new list is attached to the
            // comment through setChildComments.
            if (childComments == null) {
                childComments = new ArrayList();
            }
            FindCommentsRes.ChildComments childComment = new FindCommentsRes.ChildComments();
            // The local reply copies the bean's parent id. addComment and postComment below use
            // the bean's own id as the parent.
            childComment.setParentId(bean.getParentId());
            childComment.setUserId(MyApplication.userDTO.getUserId());
            childComment.setUserName(MyApplication.userDTO.getNickName());
            childComment.setTarName(bean.getUserName());
            childComment.setContent(content);
            childComment.setType(3);
            childComments.add(childComment);
            replyListener.comment.setChildComments(childComments);
            CircleOfMiaoXQFragment.getEditDialog(replyListener.fragment).dismiss();
            replyListener.fragment.notifyDataSetChanged();
            CircleOfMiaoXQFragment.addComment(replyListener.fragment, bean.getId(), bean.getUserId(), bean.getUserName(), 3, content);
            // Posts the circle id, the bean's id as parent, the current user, the bean's author as
            // target, type 3 and no callback.
            CommentRequest.postComment(CircleOfMiaoXQFragment.getCircleItem(replyListener.fragment).getId(), bean.getId(), MyApplication.util.getUserId(), bean.getUserId(), 3, content, null);
            return;
        }
        CircleOfMiaoXQFragment.getEditDialog(replyListener.fragment).dismiss();
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToast(replyListener.fragment.getActivity(), replyListener.fragment.getString(R.string.mbq_msg_hf_null));
    }

}
