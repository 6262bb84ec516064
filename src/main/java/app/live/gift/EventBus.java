/*
 * Returns greenrobot's default bus under an app-local class name and keeps no state of its own.
 */
package app.live.gift;

/**
 * The app's event bus under this name: greenrobot's default bus (onEvent / onEventMainThread
 * handlers).
 */
public class EventBus {

    public static de.greenrobot.event.EventBus getDefault() {
        return de.greenrobot.event.EventBus.getDefault();
    }
}
