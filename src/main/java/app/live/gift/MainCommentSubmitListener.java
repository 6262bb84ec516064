/*
 * Submits a new top-level comment on the circle from the edit dialog. When a user is logged in, it
 * builds a local CommentsBean, appends it to the fragment's items and raises the comment count. It
 * then replaces the whole list, scrolls to the end, and records and posts the comment. With no
 * user it only closes the dialog, and empty input shows the empty-comment toast.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;
import com.torrizo.shop.live.circleofmiao.window.CircleEditDialog;

public class MainCommentSubmitListener implements CircleEditDialog.OnMsgClickListener {

    final CircleOfMiaoXQFragment fragment;

    public MainCommentSubmitListener(CircleOfMiaoXQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSend(String content) {
        if (MyApplication.userDTO != null) {
            CircleOfMiaoXQFragment.setLoaded(this.fragment, true);
            FindCommentsRes.CommentsBean bean = new FindCommentsRes.CommentsBean();
            bean.setUserId(MyApplication.userDTO.getUserId());
            bean.setUserName(MyApplication.userDTO.getNickName());
            bean.setUserHeadImg(MyApplication.userDTO.getAvatar());
            // The target id and target name are both taken from the circle item's author.
            bean.setTarId(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getUserId());
            bean.setContent(content);
            // Uses local time in epoch milliseconds.
            bean.setCreateTime(System.currentTimeMillis());
            bean.setTarName(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getUserName());
            bean.setType(1);
            CircleOfMiaoXQFragment.getItems(this.fragment).add(bean);
            // The count rises by one locally, for example 4 becomes 5, without waiting for the
            // server.
            CircleOfMiaoXQFragment.getCircleItem(this.fragment).setCommentQuantity(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getCommentQuantity() + 1);
            // ReplaceAll redraws from the full item list, which now ends with the new comment.
            CircleOfMiaoXQFragment.refreshList(this.fragment, CircleOfMiaoXQFragment.getItems(this.fragment), PullFragment.RefreshType.ReplaceAll);
            this.fragment.setLoadingMore(false);
            CircleOfMiaoXQFragment.getEditDialog(this.fragment).dismiss();
            // Scrolls to index count minus 1, the last row, where the new comment was appended.
            this.fragment.refreshable.getRefreshableView().setSelection(CircleOfMiaoXQFragment.getPresenter(fragment).getCount() - 1);
            CircleOfMiaoXQFragment.addComment(this.fragment, CircleOfMiaoXQFragment.getCircleItem(this.fragment).getId(), CircleOfMiaoXQFragment.getCircleItem(this.fragment).getUserId(), CircleOfMiaoXQFragment.getCircleItem(this.fragment).getUserName(), 1, content);
            // Both the circle id and the parent id are the circle's id, the target is the circle's
            // author, and the type is 1.
            CommentRequest.postComment(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getId(), CircleOfMiaoXQFragment.getCircleItem(this.fragment).getId(), MyApplication.util.getUserId(), CircleOfMiaoXQFragment.getCircleItem(this.fragment).getUserId(), 1, content, null);
            return;
        }
        CircleOfMiaoXQFragment.getEditDialog(this.fragment).dismiss();
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.mbq_msg_pl_null));
    }

}
