/*
 * Opens the detail screen for one circle item when its row is tapped, passing the item bean along.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

public class CircleItemClickListener implements View.OnClickListener {
    final CircleOfMiaoFragment fragment;
    final int position;
    final PageFindCircleRes.CirclePageBean.ItemsBean item;

    public CircleItemClickListener(CircleOfMiaoFragment fragment, int position, PageFindCircleRes.CirclePageBean.ItemsBean item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Records the tapped row position in the fragment before leaving, so the fragment keeps
        // which item was opened.
        CircleOfMiaoFragment.setCircleIndex(fragment, position);

        IntentNavigator.startCircleDetailWithBean(fragment.getActivity(), item);
    }
}
