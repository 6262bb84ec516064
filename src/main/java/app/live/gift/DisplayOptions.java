/*
 * Wraps UIL's DisplayImageOptions together with one placeholder id that UIL does not expose.
 * Callers build it through DisplayImageOptionsBuilder, which forwards each setting to a UIL
 * builder and records the last placeholder set. ImageDisplayer instances are adapted to UIL's
 * BitmapDisplayer interface on the way in.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * How the image loader shows an image: UIL's DisplayImageOptions, plus the placeholder resource
 * that DefaultImageListener shows when a load ends without a bitmap.
 */
public final class DisplayOptions {

    private final DisplayImageOptions options;
    private final int defaultImageResId;

    /**
     * Package-private, so instances come only from the builders here.
     */
    DisplayOptions(DisplayImageOptions options, int defaultImageResId) {
        this.options = options;
        this.defaultImageResId = defaultImageResId;
    }

    /**
     * The options handed to UIL.
     */
    public DisplayImageOptions getOptions() {
        return options;
    }

    /**
     * The placeholder set last with showImageOnLoading, showImageForEmptyUri or showImageOnFail;
     * 0 if none was set.
     */
    public int getDefaultImageResId() {
        return defaultImageResId;
    }

    public static class DisplayImageOptionsBuilder {
        /**
         * Every setting goes into this UIL builder; only the placeholder id is also kept on the
         * side.
         */
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        private int defaultImageResId;

        public DisplayImageOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
            builder.imageScaleType(imageScaleType);
            return this;
        }

        public DisplayImageOptionsBuilder showImageOnLoading(int resId) {
            builder.showImageOnLoading(resId);
            // The last placeholder call wins. For example, showImageOnLoading(a) then
            // showImageOnFail(b) records b.
            defaultImageResId = resId;
            return this;
        }

        public DisplayImageOptionsBuilder showImageForEmptyUri(int resId) {
            builder.showImageForEmptyUri(resId);
            defaultImageResId = resId;
            return this;
        }

        public DisplayImageOptionsBuilder showImageOnFail(int resId) {
            builder.showImageOnFail(resId);
            defaultImageResId = resId;
            return this;
        }

        public DisplayImageOptionsBuilder resetViewBeforeLoading(boolean reset) {
            builder.resetViewBeforeLoading(reset);
            return this;
        }

        public DisplayImageOptionsBuilder cacheInMemory(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        public DisplayImageOptionsBuilder cacheOnDisk(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        public DisplayImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplayImageOptionsBuilder postProcessor(BitmapPostProcessor processor) {
            builder.postProcessor(processor);
            return this;
        }

        public DisplayImageOptionsBuilder displayer(ImageDisplayer displayer) {
            // The displayer is wrapped, so it receives only ImageView targets.
            builder.displayer(new DisplayerAdapter(displayer));
            return this;
        }

        public DisplayOptions build() {
            // build can run again; each call makes new options from the builder's current state.
            return new DisplayOptions(builder.build(), defaultImageResId);
        }
    }

    /**
     * The same builder with the placeholder setters under their older names.
     */
    public static class Builder extends DisplayImageOptionsBuilder {

        public Builder showLoadingImage(int resId) {
            showImageOnLoading(resId);
            return this;
        }

        public Builder showEmptyUriImage(int resId) {
            showImageForEmptyUri(resId);
            return this;
        }

        public Builder showFailImage(int resId) {
            showImageOnFail(resId);
            return this;
        }
    }

    /**
     * Lets an ImageDisplayer, which works on the ImageView itself, serve as UIL's displayer. Loads
     * with no view (loadImage) and views already collected are skipped.
     */
    private static class DisplayerAdapter implements BitmapDisplayer {
        private final ImageDisplayer displayer;

        DisplayerAdapter(ImageDisplayer displayer) {
            this.displayer = displayer;
        }

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            View view = imageAware.getWrappedView();
            // A null wrapped view fails instanceof, as does any view that is not an ImageView, so
            // neither reaches the displayer.
            if (view instanceof ImageView) {
                displayer.display(bitmap, (ImageView) view, loadedFrom);
            }
        }
    }
}
