/*
 * Delivers events to subscribers on a thread of the bus's ExecutorService, one post at a time per
 * poster. enqueue adds a pooled PendingPost and submits run only when no runner is active. run
 * drains the queue in order and stops once a poll has waited up to 1000 ms and found nothing, so
 * events arriving 500 ms apart are all handled by one runner.
 */
package app.live.gift;

import android.util.Log;

/**
 * Posts events in background.
 *
 */
final class AsyncPoster implements Runnable {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    private volatile boolean posting;

    AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(SubscriberMethod subscriberMethod, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscriberMethod, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if(!posting) {
                posting = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    PendingPost pendingPost = queue.pollTimeout(1000);
                    if (pendingPost == null) {
                        // Re-polling under the same lock that enqueue uses means a post added just
                        // after the timed poll is either found by this re-poll or, if it comes
                        // later, its enqueue sees posting as false and submits a new runner.
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                posting = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            posting = false;
        }
    }
}
