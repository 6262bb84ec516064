/*
 * Runs on the adapter's handler for each timer tick. Under the holderCache lock it redraws each
 * cached countdown against one shared timestamp. When a holder's target time has passed, it sets
 * the item's user id to 0, removes the holder from the cache and asks the list to redraw.
 */
package app.live.gift;

class AnnounceTickRunnable implements Runnable {
    final AnnounceAdapter adapter;

    AnnounceTickRunnable(AnnounceAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // A quick exit without taking the lock when nothing is counting down.
        if (adapter.holderCache.size() == 0) {
            return;
        }
        synchronized (adapter.holderCache) {
            long now = System.currentTimeMillis();
            for (int index = 0; index < adapter.holderCache.size(); index++) {
                int key = adapter.holderCache.keyAt(index);
                AnnounceAdapter.AnnounceTwoHolder holder = adapter.holderCache.get(key);
                if (now >= holder.getItem3().getTime()) {
                    holder.getItem3().setUserId(0L);
                    adapter.holderCache.remove(key);
                    adapter.notifyDataSetChanged();

                } else {
                    holder.updateCountdown(now);
                }
            }

        }
    }
}
