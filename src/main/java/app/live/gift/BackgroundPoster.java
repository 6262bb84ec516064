/*
 * Hands each event to the bus's ExecutorService: every enqueue adds one PendingPost and submits
 * one run, and every run polls exactly one post. The counts therefore stay matched, and deliveries
 * can overlap when the executor runs several tasks at once.
 */
package app.live.gift;

/**
 * Posts events in background.
 *
 */
class BackgroundPoster implements Runnable {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(SubscriberMethod subscriberMethod, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscriberMethod, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();

        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }

        eventBus.invokeSubscriber(pendingPost);
    }
}
