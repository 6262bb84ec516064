/*
 * Gives each thread its own EventBus.PostingState, created through createState the first time that
 * thread reads the value.
 */
package app.live.gift;

/**
 * Holds the posting state of each thread.
 *
 */
class PostingThreadLocal extends ThreadLocal {

    final EventBus eventBus;

    PostingThreadLocal(EventBus eventBus) {
        super();
        this.eventBus = eventBus;
    }

    @Override
    protected Object initialValue() {
        return createState();
    }

    protected EventBus.PostingState createState() {
        return new EventBus.PostingState();
    }
}
