package app.live.gift;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's image loader under its short name; er.a() and ImageLoader.getInstance() return the
 * same instance. a(...) loads or displays, c() is the memory cache.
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

    public void a(String uri, ImageLoadingListener listener) {
        loadImage(uri, listener);
    }

    public void a(String uri, DisplayOptions options, ImageLoadingListener listener) {
        loadImage(uri, options, listener);
    }

    public void a(String uri, ImageView imageView, DisplayOptions options, ImageLoadingListener listener) {
        displayImage(uri, imageView, options, listener);
    }

    /**
     * The memory cache set up by ImageLoaderHelper.initImageLoader.
     */
    public DefaultMemoryCache c() {
        return (DefaultMemoryCache) getMemoryCache();
    }
}
