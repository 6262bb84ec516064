/*
 * Cannot be instantiated and holds no state. It only nests a configuration builder that accepts
 * DisplayOptions.
 */
package app.live.gift;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the builder of the image loader's configuration.
 */
public final class ImageLoaderConfig {

    private ImageLoaderConfig() {
    }

    /**
     * UIL's configuration builder, also taking the app's DisplayOptions as the default options.
     */
    public static class ImageLoaderConfigBuilder extends ImageLoaderConfiguration.Builder {

        public ImageLoaderConfigBuilder(Context context) {
            super(context);
        }

        public ImageLoaderConfiguration.Builder defaultDisplayImageOptions(DisplayOptions options) {
            // Unwraps to the library's options and returns the builder so calls can still be
            // chained. Unlike the loader's overloads, this does not check options for null.
            return defaultDisplayImageOptions(options.getOptions());
        }
    }
}
