/*
 * Runnable that sets the view from getHeartFireHurge to GONE when run, so the hide can be posted
 * or delayed on a handler.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.giftview.BalloonAnimView;

/**
 * 隐藏超级热气球
 */
public class HideBalloonTask implements Runnable {
    final BalloonAnimView view;

    public HideBalloonTask(BalloonAnimView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        BalloonAnimView.getHeartFireHurge(view).setVisibility(View.GONE);
    }
}
