/*
 * Takes a loaded item list from a message, stores it in the detail fragment, shows or hides the
 * message layout to match, and redraws the whole list.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;

import java.util.List;

public class CircleDetailHandler extends Handler {

    final CircleOfMiaoXQFragment fragment;

    public CircleDetailHandler(CircleOfMiaoXQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so any message callback or handleMessage still sees the
        // message before the list is applied.
        super.dispatchMessage(msg);
        CircleOfMiaoXQFragment.setItems(fragment, (List) msg.obj);
        if (ValidateUtils.isListEmpty(CircleOfMiaoXQFragment.getItems(fragment))) {
            CircleOfMiaoXQFragment.getMsgLayout(fragment).setVisibility(View.GONE);
        } else {
            CircleOfMiaoXQFragment.getMsgLayout(fragment).setVisibility(View.VISIBLE);
        }
        CircleOfMiaoXQFragment.renderList(fragment, CircleOfMiaoXQFragment.getItems(fragment), PullFragment.RefreshType.ReplaceAll);
        // Clears the fragment's loading-more flag once the replaced list is drawn.
        fragment.setLoadingMore(false);
    }
}
