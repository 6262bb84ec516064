/*
 * Keeps one lazily created loader and adds overloads that unwrap the app's DisplayOptions into the
 * library's options. The view-less overloads go through loadImage.
 */
package app.live.gift;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's one image loader (universal-image-loader), shared by every screen. It must be set up
 * once with ImageLoaderHelper.initImageLoader before its first use. The overloads here take the
 * app's DisplayOptions.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built loader.
     */
    private static volatile ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        // Double-checked locking. The outer check skips the lock once the loader exists, and the
        // inner check stops two threads that both saw null from each creating a loader.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
        // A null DisplayOptions is passed on as null library options rather than being
        // dereferenced.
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
        // Only delegates to loadImage, so null options are handled the same way there.
        loadImage(uri, options, listener);
    }

    public void loadImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        // Unwraps to the library's options, or passes null when options is null.
        loadImage(uri, options == null ? null : options.getOptions(), listener);
    }
}
