package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.UserDetailShowImgActivity;

/**
 * Closes the activity on any drag the swipe layout reports. Distance and direction are ignored.
 */
public class SlideCloseListener implements SwipeLayout.SwipeListener {
    final UserDetailShowImgActivity activity;

    public SlideCloseListener(UserDetailShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrag(View dragView, float deltaX, float deltaY) {
        activity.finish();
    }
}
