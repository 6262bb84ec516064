/*
 * Hands out greenrobot's default bus. getDefault and getInstance return the same shared instance,
 * so callers can use either.
 */
package app.live.gift;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus under this name: greenrobot's default bus.
 */
public class EventCenter {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
