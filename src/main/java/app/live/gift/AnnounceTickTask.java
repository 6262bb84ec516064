/*
 * Timer-thread task that only posts the adapter's tick runnable to its handler, so all view work
 * happens on that handler's thread.
 */
package app.live.gift;

import java.util.TimerTask;

class AnnounceTickTask extends TimerTask {
    final AnnounceAdapter adapter;

    AnnounceTickTask(AnnounceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.handler.post(adapter.tickRunnable);
    }
}
