/*
 * Applies the result of a zan request to the circle item held by the fragment. setCanSendZan(true)
 * runs for both outcomes, so another request can follow. On success it selects the zan view, adds
 * one to the click count and marks the item clicked. When a user is logged in, it also puts that
 * user's id and avatar first in the click-user list.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;

import java.util.ArrayList;

public class ZanStateListener implements CommentRequest.ResultCallback {

    final CircleOfMiaoXQFragment fragment;

    public ZanStateListener(CircleOfMiaoXQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success) {
        CircleOfMiaoXQFragment.getCircleItem(this.fragment).setCanSendZan(true);
        if (success) {
            CircleOfMiaoXQFragment.setLoaded(this.fragment, true);
            CircleOfMiaoXQFragment.getZanView(fragment).setSelected(true);
            CircleOfMiaoXQFragment.getCircleItem(this.fragment).setClickQuantity(CircleOfMiaoXQFragment.getCircleItem(this.fragment).getClickQuantity() + 1);
            CircleOfMiaoXQFragment.getCircleItem(this.fragment).setIsClick(1);
            if (MyApplication.userDTO != null) {
                // The list can be null when no one has clicked yet, so one is created before the
                // insert.
                if (CircleOfMiaoXQFragment.getCircleItem(this.fragment).getClickUserImgs() == null) {
                    CircleOfMiaoXQFragment.getCircleItem(this.fragment).setClickUserImgs(new ArrayList());
                }
                FindCommentsRes.ClickUsers user = new FindCommentsRes.ClickUsers();
                user.setId(MyApplication.userDTO.getUserId());
                user.setImg(MyApplication.userDTO.getAvatar());
                // Index 0 puts the current user at the front of the list.
                CircleOfMiaoXQFragment.getCircleItem(this.fragment).getClickUserImgs().add(0, user);
                this.fragment.notifyDataSetChanged();
            }
        }
    }

}
