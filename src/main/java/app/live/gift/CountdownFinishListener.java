package app.live.gift;

import cn.iwgang.countdownview.CountdownView;

/**
 * Routes the countdown view's callback to the owner's throttled refreshAnnounce.
 */
class CountdownFinishListener implements CountdownView.a {

    final CountdownRunnable owner;

    CountdownFinishListener(CountdownRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void a(CountdownView countdownView) {
        owner.refreshAnnounce();
    }
}
