/*
 * Turns a page-query result delivered in a message into an item list and hands it to the
 * fragment's update routine on the handler's thread.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

import java.util.ArrayList;
import java.util.List;

public class CircleListHandler extends Handler {

    final CircleOfMiaoFragment fragment;

    public CircleListHandler(CircleOfMiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        PageFindCircleRes result = (PageFindCircleRes) msg.obj;
        // A null result, or one without a circle page, becomes an empty list, so a blank result
        // still reaches updateItems as no items.
        List<PageFindCircleRes.CirclePageBean.ItemsBean> items = result == null || result.getCirclePage() == null ? new ArrayList<PageFindCircleRes.CirclePageBean.ItemsBean>() : result.getCirclePage().getItems();

        CircleOfMiaoFragment.updateItems(fragment, items);
    }
}
