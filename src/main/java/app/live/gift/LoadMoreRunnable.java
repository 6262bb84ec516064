/*
 * Posted by RefreshListener's pull-down callback; refreshes that listener's fragment with
 * getDefaultRefreshType().
 */
package app.live.gift;

class LoadMoreRunnable implements Runnable {
    final RefreshListener listener;

    LoadMoreRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refresh(listener.fragment.getDefaultRefreshType());
    }
}
