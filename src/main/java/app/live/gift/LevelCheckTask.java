/*
 * Timer task that polls the view's clip drawable level. While the level is 10000 or less it sends
 * message 1 to the view's handler. Otherwise it cancels, purges and clears the view's timer, then
 * sends message 2.
 */
package app.live.gift;

import com.torrizo.shop.live.view.giftview.EarthWorldView;

import java.util.Timer;
import java.util.TimerTask;

public class LevelCheckTask extends TimerTask {
    final EarthWorldView view;

    public LevelCheckTask(EarthWorldView earthWorldView) {
        this.view = earthWorldView;
    }

    public void run() {
        if (EarthWorldView.getClipDrawable(this.view).getLevel() <= 10000) {
            EarthWorldView.getHandler(this.view).sendEmptyMessage(1);
            return;
        }
        if (EarthWorldView.getTimer(this.view) != null) {
            EarthWorldView.getTimer(this.view).cancel();
            EarthWorldView.getTimer(this.view).purge();
            EarthWorldView.setTimer(this.view, (Timer) null);
        }
        EarthWorldView.getHandler(this.view).sendEmptyMessage(2);
    }
}
