/*
 * Opens the share popup for one circle item: a CircleShareWindow built from the item's goods
 * image, name and id is stored on the fragment, given the frame view as background and shown at
 * the bottom of the root view.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;
import com.torrizo.shop.live.circleofmiao.window.CircleShareWindow;

public class ShareClickListener implements View.OnClickListener {
    final CircleOfMiaoFragment fragment;
    final PageFindCircleRes.CirclePageBean.ItemsBean item;

    public ShareClickListener(CircleOfMiaoFragment fragment, PageFindCircleRes.CirclePageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new window and replaces the one the fragment holds.
        fragment.shareWindow = new CircleShareWindow(CircleOfMiaoFragment.getHostActivity(fragment),  CircleOfMiaoFragment.getFrameView(fragment), item.getGoodsImg(), item.getGoodsName(), item.getId());
        fragment.shareWindow.setBgViewVisible(CircleOfMiaoFragment.getFrameView(fragment));
        fragment.shareWindow.showAtLocation(CircleOfMiaoFragment.getRootView(fragment), Gravity.BOTTOM,0,0);
    }
}
