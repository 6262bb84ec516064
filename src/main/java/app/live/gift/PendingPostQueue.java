/*
 * Singly linked FIFO of PendingPost nodes joined through next. Every method is synchronized on the
 * queue, so enqueuing and polling threads share one monitor.
 */
package app.live.gift;

final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else if (head == null) {
            head = tail = pendingPost;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        // Wakes any thread blocked in pollTimeout.
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    /**
     * Waits at most timeout milliseconds, and only when the queue is empty; wait releases the
     * monitor so enqueue can proceed. Returns null if nothing arrived, and a timeout of 0 waits
     * until notified.
     */
    synchronized PendingPost pollTimeout(int timeout) throws InterruptedException {
        if (head == null) {
            wait(timeout);
        }
        return poll();
    }

}
