/*
 * Gives every caller the one shared greenrobot EventBus by returning the library's default
 * instance.
 */
package app.live.gift;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus under this name: greenrobot's default bus.
 */
public class AppEventBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
