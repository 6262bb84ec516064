/*
 * Pairs an EventBus with an event object; both references are final.
 */
package app.live.gift;

public final class Subscription {

    public final EventBus eventBus;
    public final Object event;

    public Subscription(EventBus eventBus, Object event) {
        this.eventBus = eventBus;
        this.event = event;
    }
}
