/*
 * Countdown-end callback that hands control back to its CountdownRunnable, whose refreshAnnounce
 * reloads the announce list at most once per second.
 */
package app.live.gift;

import cn.iwgang.countdownview.CountdownView;

class CountdownFinishListener implements CountdownView.OnCountdownEndListener {

    final CountdownRunnable owner;

    CountdownFinishListener(CountdownRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        owner.refreshAnnounce();
    }
}
