package app.live.gift;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's one image loader (universal-image-loader), shared by every screen; er.a() returns
 * the same instance. It must be set up once with ImageLoaderHelper.initImageLoader before its
 * first use. The overloads here take the app's DisplayOptions; a(...) and c() are the short forms
 * of load/display and of the memory cache.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return er.a();
    }

    public static ImageLoader a() {
        return er.a();
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
        displayImage(uri, imageView, options == null ? null : options.getOptions());
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options,
            ImageLoadingListener listener) {
        displayImage(uri, imageView, options == null ? null : options.getOptions(), listener);
    }

    /**
     * Loads without a view; the bitmap goes to listener only.
     */
    public void displayImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        loadImage(uri, options, listener);
    }

    public void loadImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        loadImage(uri, options == null ? null : options.getOptions(), listener);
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
