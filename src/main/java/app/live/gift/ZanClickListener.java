/*
 * Plays the like animation on every tap, and sends a click request for the row's item only when
 * that item may currently send one.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

public class ZanClickListener implements View.OnClickListener {

    final CircleOfMiaoFragment fragment;
    final int position;
    final PageFindCircleRes.CirclePageBean.ItemsBean item;

    public ZanClickListener(CircleOfMiaoFragment fragment, int position, PageFindCircleRes.CirclePageBean.ItemsBean item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CircleUtil.playLikeAnimation(fragment.getContext(), v, CircleOfMiaoFragment.getRootView(fragment));

        // Clearing the flag before the request makes repeat taps only animate until something sets
        // it back.
        if(fragment.items.get(position).isCanSendZan()){
            fragment.items.get(position).setCanSendZan(false);
            CircleOfMiaoFragment.requestZan(fragment, item, position);
        }
    }
}
