package app.live.gift;

/**
 * The app's image loader under its short name: er.a() and ImageLoader.getInstance() return the
 * one instance, which is made here.
 */
public class er extends ImageLoader {

    private static volatile er instance;

    private er() {
    }

    public static er a() {
        if (instance == null) {
            synchronized (er.class) {
                if (instance == null) {
                    instance = new er();
                }
            }
        }
        return instance;
    }
}
