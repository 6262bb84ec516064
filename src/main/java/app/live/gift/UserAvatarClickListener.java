/*
 * Opens the circle page of the item's author when the avatar is clicked. It passes the item's user
 * id and false to IntentNavigator.startUserCircle.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

public class UserAvatarClickListener implements View.OnClickListener {

    final CircleOfMiaoXQFragment fragment;
    /**
     * The circle item whose author's page is opened, captured when the listener is built.
     */
    final PageFindCircleRes.CirclePageBean.ItemsBean item;

    public UserAvatarClickListener(CircleOfMiaoXQFragment fragment, PageFindCircleRes.CirclePageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startUserCircle(this.fragment.getContext(), item.getUserId(), false);
    }

}
