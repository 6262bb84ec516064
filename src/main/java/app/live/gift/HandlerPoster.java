/*
 * Delivers events on the thread of the given Looper by queueing PendingPosts and draining them in
 * handleMessage. enqueue sends a message only while handlerActive is false. handleMessage leaves
 * the flag true while it drains or after it reschedules, so at most one drain message is pending
 * at a time.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Posts events on the thread of the given looper.
 */
final class HandlerPoster extends Handler {

    private final PendingPostQueue queue;
    /**
     * Time budget for one handleMessage call; when it is used up, the drain yields the looper by
     * sending itself a fresh message.
     */
    private final int maxMillisInsideHandler;
    private final EventBus eventBus;
    private boolean handlerActive;

    HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInsideHandler) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandler = maxMillisInsideHandler;
        queue = new PendingPostQueue();
    }

    void enqueue(SubscriberMethod subscriberMethod, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscriberMethod, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                // This is the same double-check that enqueue's lock pairs with: a post added after
                // the first poll is either found here or its enqueue sees handlerActive as false
                // and sends a new message.
                if (pendingPost == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                eventBus.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Example: with a 10 ms budget and subscribers taking 4 ms each, this check passes
                // after the third post at 12 ms, and the remaining posts wait for the next
                // message.
                if (timeInMethod >= maxMillisInsideHandler) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // The flag is false after an empty queue or an exception, so the next enqueue sends a
            // message; it stays true only when a follow-up message is already queued.
            handlerActive = rescheduled;
        }
    }
}
