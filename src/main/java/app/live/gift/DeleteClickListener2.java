/*
 * Delete action in the comment dialog. It tells the delete listener to remove the entry at the
 * given position, sends a signed delete request for the comment id, and closes the dialog.
 */
package app.live.gift;

import android.app.AlertDialog;
import android.view.View;

import com.torrizo.shop.live.circleofmiao.view.CircleView;
import com.torrizo.shop.live.http.HttpUtil;

import java.util.LinkedHashMap;

/**
 * 删除事件2
 */
public class DeleteClickListener2 implements View.OnClickListener {
    final CircleView circleView;
    final CircleView.DeleteListener listener;
    final int position;
    final long id;
    final AlertDialog dialog;


    public DeleteClickListener2(CircleView circleView, CircleView.DeleteListener listener,
                                int position, long id, AlertDialog dialog) {
        this.circleView = circleView;
        this.listener = listener;
        this.position = position;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The local removal happens first and does not wait for the server's reply.
        listener.onDelete(position);

        // An id of 0 skips the network request, so only the local removal takes place.
        if (id != 0) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("id", String.valueOf(id));
            HttpUtil.postSignedRequest(HttpUtil.deleteCommentUrl, params, new DeleteCallback2(this));
        }
        // The dialog is dismissed whether or not a request was sent.
        dialog.dismiss();
    }
}
