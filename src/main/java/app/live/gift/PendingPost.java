/*
 * Node type for the posting queues, backed by a shared pool of spare instances. obtain takes the
 * most recently recycled node or allocates one, and recycle clears a node and returns it to the
 * pool. next links nodes inside PendingPostQueue.
 */
package app.live.gift;

import java.util.ArrayList;
import java.util.List;

final class PendingPost {
    private final static List<PendingPost> pool = new ArrayList<PendingPost>();

    Object event;
    SubscriberMethod subscriberMethod;
    PendingPost next;

    private PendingPost(Object event, SubscriberMethod subscriberMethod) {
        this.event = event;
        this.subscriberMethod = subscriberMethod;
    }

    static PendingPost obtain(SubscriberMethod subscriberMethod, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Taking the last element means the ArrayList removal shifts nothing.
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscriberMethod = subscriberMethod;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscriberMethod);
    }

    static void recycle(PendingPost pendingPost) {
        // Clearing the fields before pooling keeps the pool from holding references to delivered
        // events. The pool keeps at most 10000 nodes; any extra ones are dropped for the garbage
        // collector.
        pendingPost.event = null;
        pendingPost.subscriberMethod = null;
        pendingPost.next = null;
        synchronized (pool) {
            // Don't let the pool grow indefinitely
            if (pool.size() < 10000) {
                pool.add(pendingPost);
            }
        }
    }
}
