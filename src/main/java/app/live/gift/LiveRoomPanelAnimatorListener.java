/*
 * Animator listener for the horizontal panel animation. At start it marks the list as full, blocks
 * clicks and hides the tips and notice areas. At end it restores clicks and posts the activity's
 * enter-room runnable after the activity's animation delay. The cancel and repeat callbacks are
 * empty.
 */
package app.live.gift;

import android.animation.Animator;
import android.view.View;

import com.torrizo.shop.live.activity.main.LiveRoomActivity;

public class LiveRoomPanelAnimatorListener implements Animator.AnimatorListener{

    final LiveRoomActivity activity;

    public LiveRoomPanelAnimatorListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        LiveRoomActivity.setHorListFull(activity,true);
        LiveRoomActivity.getToolbarLayout(activity).setClickable(false);
        LiveRoomActivity.getBottomCloseLayout(activity).setVisibility(View.VISIBLE);
        LiveRoomActivity.getHorAnimLayout(activity).setVisibility(View.VISIBLE);
        LiveRoomActivity.getTipsLayout(activity).setVisibility(View.GONE);
        // Open tips are closed through the handler's hide codes, 336 for the details tips and 328
        // for the hao tips, so their follow-up scheduling runs as well.
        if (LiveRoomActivity.getDetailsTips(activity).isShown())
            activity.mainHandler.sendEmptyMessage(336);
        if (LiveRoomActivity.getHaoTips(activity).isShown())
            activity.mainHandler.sendEmptyMessage(328);
        // The bottom layout goes GONE while the toolbar is visible or invisible, and only
        // INVISIBLE when the toolbar is already GONE.
        if (LiveRoomActivity.getToolbarLayout(activity).getVisibility() != View.GONE)
            LiveRoomActivity.getBottomLayout(activity).setVisibility(View.GONE);
        else {
            LiveRoomActivity.getBottomLayout(activity).setVisibility(View.INVISIBLE);
        }
        // Whether both notice views were visible is saved before the following lines set them to
        // INVISIBLE, since that state cannot be read afterwards.
        if ((LiveRoomActivity.getNoticeLayout(activity).getVisibility() == View.VISIBLE) && (LiveRoomActivity.getNoticeView(activity).getVisibility() == View.VISIBLE)){
            LiveRoomActivity.setOrderNumVisible(activity,true);
        }else{
            LiveRoomActivity.setOrderNumVisible(activity,false);
        }
        LiveRoomActivity.getNoticeLayout(activity).setVisibility(View.INVISIBLE);
        LiveRoomActivity.getNoticeView(activity).setVisibility(View.INVISIBLE);
        LiveRoomActivity.getBottomCloseLayout(activity).setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        LiveRoomActivity.setHorListFull(activity,false);
        LiveRoomActivity.getToolbarLayout(activity).setClickable(true);
        LiveRoomActivity.getBottomCloseLayout(activity).setClickable(true);
        // Clicks are restored before the enter-room runnable is posted with the activity's
        // animation delay.
        activity.mainHandler.postDelayed(activity.enterRoomRunnable, LiveRoomActivity
                .getAnimDelay(activity));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
