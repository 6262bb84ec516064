package app.live.gift;

import de.greenrobot.event.EventBus;

/**
 * Short-named access to greenrobot's default bus: a() returns this accessor, a(o) registers, b(o)
 * unregisters, c(event) posts.
 */
public class bfv {

    private static final bfv INSTANCE = new bfv();

    public static bfv a() {
        return INSTANCE;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
