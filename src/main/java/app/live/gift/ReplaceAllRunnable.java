/*
 * Posted by RefreshListener's pull-up callback; refreshes that listener's fragment with
 * getLoadMoreType().
 */
package app.live.gift;

class ReplaceAllRunnable implements Runnable {
    final RefreshListener listener;

    ReplaceAllRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refresh(listener.fragment.getLoadMoreType());
    }
}
