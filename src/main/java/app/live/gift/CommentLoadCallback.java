/*
 * Loads the newest comments into the comment fragment. parseNetworkResponse reads the body as
 * FindNewestCommentsRes via parseComments, and onResponse hands it to handleComments. Every
 * outcome uses RefreshType.ReplaceAll, so the shown list is always replaced, never extended. A
 * successful result goes to appendComments. Any other result, and any request error, gives the
 * fragment an empty list through reloadComments or refreshComments, which clears comments that
 * were shown before.
 */
package app.live.gift;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.circleofmiao.activity.CommentCircleOfMiaoActivity;
import com.torrizo.shop.live.circleofmiao.model.FindNewestCommentsRes;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentLoadCallback extends Callback {

    final CommentCircleOfMiaoActivity.CommentFragment commentFragment;

    public CommentLoadCallback(CommentCircleOfMiaoActivity.CommentFragment commentFragment) {
        this.commentFragment = commentFragment;
    }

    @Override
    public void onResponse(Object response, int i) {
        handleComments((FindNewestCommentsRes) response, i);
    }

    @Override
    public Object parseNetworkResponse(Response pResponse, int pI) throws Exception {
        return parseComments(pResponse, pI);
    }

    public FindNewestCommentsRes parseComments(Response response, int i) throws Exception {
        return GsonUtils.fromJson(response.body().string(), FindNewestCommentsRes.class);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // A failed request clears the list rather than keeping what was on screen.
        CommentCircleOfMiaoActivity.CommentFragment.refreshComments(commentFragment,
                new ArrayList<FindNewestCommentsRes.CommentsBean>(), PullFragment.RefreshType.ReplaceAll);
    }

    public void handleComments(FindNewestCommentsRes result, int id) {
        // A null result, a nonzero code or a null comment list all take the empty-list branch. An
        // empty but non-null list with code 0 still goes through appendComments.
        if (result != null && result.getCode() == 0 && result.getComments() != null) {
            List<FindNewestCommentsRes.CommentsBean> items = result.getComments();
            CommentCircleOfMiaoActivity.CommentFragment.appendComments(commentFragment, items,
                    PullFragment.RefreshType.ReplaceAll);
        } else {
            CommentCircleOfMiaoActivity.CommentFragment.reloadComments(commentFragment,
                    new ArrayList<FindNewestCommentsRes.CommentsBean>(), PullFragment.RefreshType.ReplaceAll);
        }
    }
}
