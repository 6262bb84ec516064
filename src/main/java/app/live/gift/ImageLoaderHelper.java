/*
 * Sets up the shared image loader, builds display-option sets for it and starts loads that tag the
 * target view so stale results can be dropped. createDisplayOptions gives cached RGB_565 options,
 * createArgbDisplayOptions cached ARGB_8888 ones, createNoCacheOptions uncached ones and
 * createBlurDisplayOptions ARGB_8888 ones that blur on display. The other option builders only
 * delegate to the first two. initImageLoader must run before the displayImage overload that uses
 * the singleton.
 */
package app.live.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {

	/**
	 * Three loader threads at priority 5, a disk cache in the directory StorageUtils returns for
	 * cacheDirName, a memory cache, and a downloader given 10,000 and 60,000 ms; defaultBit is the
	 * placeholder in the default options.
	 */
	public static void initImageLoader(Context context, String cacheDirName, int defaultBit) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, cacheDirName);
		ImageLoaderConfig.ImageLoaderConfigBuilder builder = new ImageLoaderConfig.ImageLoaderConfigBuilder(context);
		builder.threadPoolSize(3);
		builder.threadPriority(5);
		builder.diskCache(new FileDiskCache(cacheDir));
		builder.memoryCache(new DefaultMemoryCache());
		builder.imageDownloader(new ContextImageDownloader(context, 10 * 1000, 60 * 1000));
		builder.defaultDisplayImageOptions(createDisplayOptions(true, defaultBit));
		Logger2.disable();
		ImageLoader.getInstance().init(builder.build());
	}

	/**
	 * With defaultEnabled false no loading, empty-address or failure image is set. RGB_565 stores
	 * 2 bytes per pixel, half of ARGB_8888, and drops alpha.
	 */
	public static DisplayOptions createDisplayOptions(boolean defaultEnabled, int defaultResId) {
		DisplayOptions.DisplayImageOptionsBuilder optionsBuilder = new DisplayOptions.DisplayImageOptionsBuilder();
		optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
		if (defaultEnabled) {
			optionsBuilder.showImageOnLoading(defaultResId);
			optionsBuilder.showImageForEmptyUri(defaultResId);
			optionsBuilder.showImageOnFail(defaultResId);
		}
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		optionsBuilder.displayer(new ImageViewDisplayer());
		return optionsBuilder.build();
	}

	public static DisplayOptions buildDisplayOptions(boolean defaultEnabled, int defaultResId) {
		return createDisplayOptions(defaultEnabled, defaultResId);
	}

	public static DisplayOptions createOptions(boolean defaultEnabled, int defaultResId) {
		return createDisplayOptions(defaultEnabled, defaultResId);
	}

	public static DisplayOptions buildAvatarOptions(boolean defaultEnabled, int defaultResId) {
		return createDisplayOptions(defaultEnabled, defaultResId);
	}

	public static DisplayOptions createCoverOptions(boolean defaultEnabled, int defaultResId) {
		return createDisplayOptions(defaultEnabled, defaultResId);
	}

	public static DisplayOptions buildCoverOptions(boolean defaultEnabled, int defaultResId) {
		return createDisplayOptions(defaultEnabled, defaultResId);
	}

	/**
	 * Same as createDisplayOptions except ARGB_8888, which keeps transparency at 4 bytes per
	 * pixel.
	 */
	public static DisplayOptions createArgbDisplayOptions(boolean defaultEnabled, int defaultResId) {
		DisplayOptions.DisplayImageOptionsBuilder optionsBuilder = new DisplayOptions.DisplayImageOptionsBuilder();
		optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
		if (defaultEnabled) {
			optionsBuilder.showImageOnLoading(defaultResId);
			optionsBuilder.showImageForEmptyUri(defaultResId);
			optionsBuilder.showImageOnFail(defaultResId);
		}
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
		optionsBuilder.displayer(new ImageViewDisplayer());
		return optionsBuilder.build();
	}

	/**
	 * For the room background images, which are shown blurred: alpha is kept, as in
	 * createArgbDisplayOptions.
	 */
	public static DisplayOptions createBackgroundOptions(boolean defaultEnabled, int defaultResId) {
		return createArgbDisplayOptions(defaultEnabled, defaultResId);
	}

	public static DisplayOptions buildOptions(boolean defaultEnabled, int defaultResId) {
		return createBackgroundOptions(defaultEnabled, defaultResId);
	}

	public static DisplayOptions getDisplayOptions(boolean defaultEnabled, int defaultResId) {
		return createBackgroundOptions(defaultEnabled, defaultResId);
	}

	/**
	 * The view is cleared before each load and nothing is kept in memory or on disk, so each
	 * display loads the image anew.
	 */
	public static DisplayOptions createNoCacheOptions(boolean defaultEnabled, int defaultResId) {
		DisplayOptions.DisplayImageOptionsBuilder optionsBuilder = new DisplayOptions.DisplayImageOptionsBuilder();
		optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
		if (defaultEnabled) {
			optionsBuilder.showImageOnLoading(defaultResId);
			optionsBuilder.showImageForEmptyUri(defaultResId);
			optionsBuilder.showImageOnFail(defaultResId);
		}
		optionsBuilder.resetViewBeforeLoading(true);
		optionsBuilder.cacheInMemory(false);
		optionsBuilder.cacheOnDisk(false);
		optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		optionsBuilder.displayer(new ImageViewDisplayer());
		return optionsBuilder.build();
	}

	/**
	 * Integer division shrinks the size before BitmapUtil.blur gets 6 and true; a scale of 0 or
	 * less becomes 10. Example: 500×300 at scale 5 is blurred at 100×60.
	 */
	public static Bitmap blurBitmap(Bitmap bitmap, int scale) {
		// shrink the bitmap by the given factor before blurring it
		if (scale <= 0) {
			scale = 10;
		}
		return BitmapUtil.blur(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, false), 6, true);
	}

	/**
	 * Displayer that blurs each bitmap at scale 5 before it reaches the view; the private
	 * constructor leaves only ImageLoaderHelper able to create it.
	 */
	static class BlurProcessor implements ImageDisplayer {

		private BlurProcessor() {
		}

		@Override
		public Bitmap display(Bitmap paramBitmap, ImageView paramImageView, LoadedFrom paramLoadedFrom) {
			Bitmap blurred = ImageLoaderHelper.blurBitmap(paramBitmap, 5);
			if (blurred != null) {
				paramImageView.setImageBitmap(blurred);
			}

			// A null result is returned as is, and the view keeps whatever it showed.
			return blurred;
		}
	}

	/**
	 * Cached ARGB_8888 options whose displayer is BlurProcessor, so every image shown with them
	 * appears blurred.
	 */
	public static DisplayOptions createBlurDisplayOptions(boolean defaultEnabled, int defaultResId) {
		DisplayOptions.DisplayImageOptionsBuilder optionsBuilder = new DisplayOptions.DisplayImageOptionsBuilder();
		optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
		if (defaultEnabled) {
			optionsBuilder.showImageOnLoading(defaultResId);
			optionsBuilder.showImageForEmptyUri(defaultResId);
			optionsBuilder.showImageOnFail(defaultResId);
		}
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
		optionsBuilder.displayer(new BlurProcessor());
		return optionsBuilder.build();
	}

	public interface BitmapCallback {
		void onBitmap(Bitmap bitmap);
	}

	public static void displayImage(ImageLoader imageLoader, final String url, final ImageView imageView, DisplayOptions options) {
		// The tag gets the suffixName result, the same string handed to the loader, so
		// DefaultImageListener compares like with like.
		String nonNullUrl = ImageUrlHelper.suffixName(url);
		// A blank address leaves the tag from the view's previous load in place.
		if (!ValidateUtils.isAnyBlank(new String[]{nonNullUrl})) {
			imageView.setTag(nonNullUrl);
		}
		imageLoader.displayImage(nonNullUrl, imageView, options, new DefaultImageListener(options, imageView));
	}



	/**
	 * Uses the raw url and the singleton loader; DefaultImageListenerAlt applies the same tag
	 * check.
	 */
	public static void displayImage(String url, final ImageView imageView, DisplayOptions options) {
		if (!ValidateUtils.isAnyBlank(new String[]{url})) {
			imageView.setTag(url);
		}
		ImageLoader.getInstance().displayImage(url, imageView, options, new DefaultImageListenerAlt(options, imageView));
	}

}
