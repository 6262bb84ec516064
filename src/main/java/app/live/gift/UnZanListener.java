/*
 * Undoes the current user's click on the detail screen's circle item once the request reports
 * success: the button is deselected, the count drops by one but never below zero, isClick becomes
 * 0 and the user's avatar leaves the click-user list.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoXQFragment;
import com.torrizo.shop.live.circleofmiao.model.FindCommentsRes;

public class UnZanListener implements CommentRequest.ResultCallback {
    final CircleOfMiaoXQFragment fragment;

    public UnZanListener(CircleOfMiaoXQFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean valid) {
        // Re-enabled before the result check, so further requests are allowed after either
        // outcome.
        CircleOfMiaoXQFragment.getCircleItem(fragment).setCanSendZan(true);
        if (valid) {
            CircleOfMiaoXQFragment.setLoaded(fragment, true);
            CircleOfMiaoXQFragment.getZanView(fragment).setSelected(false);
            if (CircleOfMiaoXQFragment.getCircleItem(fragment).getClickQuantity() > 0) {
                CircleOfMiaoXQFragment.getCircleItem(fragment).setClickQuantity(CircleOfMiaoXQFragment.getCircleItem(fragment).getClickQuantity() - 1);
            }
            CircleOfMiaoXQFragment.getCircleItem(fragment).setIsClick(0);

            if (MyApplication.userDTO != null && !ValidateUtils.isListEmpty(CircleOfMiaoXQFragment.getCircleItem(fragment).getClickUserImgs())) {
                // Only the first entry whose id equals the logged-in user's id is removed before
                // the loop stops; with no logged-in user or an empty list nothing is removed.
                for (int i = 0; i < CircleOfMiaoXQFragment.getCircleItem(fragment).getClickUserImgs().size(); i++) {
                    if (((FindCommentsRes.ClickUsers) CircleOfMiaoXQFragment.getCircleItem(fragment).getClickUserImgs().get(i)).getId() == MyApplication.userDTO.getUserId()) {
                        CircleOfMiaoXQFragment.getCircleItem(fragment).getClickUserImgs().remove(i);
                        fragment.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
