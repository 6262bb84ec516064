/*
 * Static sizing helpers for image loading: a target size for an ImageView, an integer sample size
 * for decoding down, and a float scale for fitting under FIT_INSIDE or CROP. Each target dimension
 * falls back step by step until it is positive.
 */
package app.live.gift;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public final class ImageSizeUtils {
    private ImageSizeUtils() {
    }

    public static ImageSize computeImageSize(ImageView imageView, int maxImageWidth, int maxImageHeight) {
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A WRAP_CONTENT dimension skips the measured size. Each later step runs only while the
        // value is still zero or negative: layout param, ImageView max size, the max argument,
        // then the screen size. An unmeasured MATCH_PARENT view with no max width gets
        // maxImageWidth.
        int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
        if (width <= 0 && params != null) width = params.width;
        if (width <= 0) width = readIntField(imageView, "mMaxWidth");
        if (width <= 0) width = maxImageWidth;
        if (width <= 0) width = displayMetrics.widthPixels;

        int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        if (height <= 0 && params != null) height = params.height;
        if (height <= 0) height = readIntField(imageView, "mMaxHeight");
        if (height <= 0) height = maxImageHeight;
        if (height <= 0) height = displayMetrics.heightPixels;

        return new ImageSize(width, height);
    }

    /**
     * Reads a private ImageView int field by reflection. Values outside 1 to Integer.MAX_VALUE - 1
     * count as unset and give 0, and any reflection failure is logged and also gives 0.
     */
    private static int readIntField(Object object, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = (int) field.get(object);
            if (value > 0 && value < Integer.MAX_VALUE) {
                return value;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return 0;
    }

    public static int computeSampleSize(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int width = imageSize.getWidth();
        final int height = imageSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        final int widthScale = width / targetWidth;
        final int heightScale = height / targetHeight;

        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = width / 2;
                    final int halfHeight = height / 2;
                    // FIT_INSIDE doubles the scale while either half-dimension still reaches the
                    // target. For 1000x800 into 200x200, the halves 500 and 400 take the scale
                    // through 1, 2 and 4, then 125 and 100 fall short, so 4 is returned. Without
                    // powerOf2Scale the result is max(5, 4) = 5.
                    while ((halfWidth / scale) >= targetWidth || (halfHeight / scale) >= targetHeight) { // ||
                        scale *= 2;
                    }
                } else scale = Math.max(widthScale, heightScale); // max
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = width / 2;
                    final int halfHeight = height / 2;
                    // CROP doubles the scale only while both half-dimensions reach the target, so
                    // neither side drops below it. 1000x800 into 200x200 gives 4 here, and min(5,
                    // 4) = 4 otherwise.
                    while ((halfWidth / scale) >= targetWidth && (halfHeight / scale) >= targetHeight) { // &&
                        scale *= 2;
                    }
                } else scale = Math.min(widthScale, heightScale); // min
                break;
            default:
                break;
        }

        if (scale < 1) scale = 1;
        return scale;
    }

    public static float computeScale(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean stretch) {
        final int width = imageSize.getWidth();
        final int height = imageSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();
        float scale;

        final float widthScale = (float) width / targetWidth;
        final float heightScale = (float) height / targetHeight;

        final int destWidth;
        final int destHeight;
        // FIT_INSIDE pins the relatively larger side to the target, CROP the relatively smaller,
        // and the other side follows the aspect ratio. For 1000x500 into 200x200 under FIT_INSIDE,
        // 5.0 beats 2.5, giving 200x100.
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) ||
                (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            destWidth = targetWidth;
            destHeight = (int) (height / widthScale);
        } else {
            destWidth = (int) (width / heightScale);
            destHeight = targetHeight;
        }

        // Without stretch the image is only shrunk: 1000x500 gives 200 / 1000 = 0.2, while 100x50
        // gives 1.0. With stretch, 100x50 scales by 200 / 100 = 2.0.
        if ((!stretch && destWidth < width && destHeight < height) ||
                (stretch && (destWidth != width && destHeight != height))) {
            scale = (float) destWidth / width;
        } else {
            scale = 1.0F;
        }
        return scale;
    }
}
