/*
 * Static bitmap helpers that share no state except one fixed crop file. createCropIntent clears
 * that file and asks the crop screen to write into it; getCroppedBitmap later decodes it. The blur
 * works on two int arrays the size of the bitmap, sliding a running-sum window along rows and then
 * columns.
 */
package app.live.gift;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Bitmap helpers: freeing bitmaps, blurring, and the system crop screen, which writes the cropped
 * picture to one temporary file.
 */
public class BitmapUtil {

    /**
     * Where the crop screen writes its result.
     */
    private static final File CROP_FILE = new File(AppConstants.headDir, "crop_temp.jpg");

    /**
     * Recycles bitmap unless it is null or already recycled. Returns null, for the caller to
     * clear its reference.
     */
    public static Bitmap recycle(Bitmap bitmap) {
        // Callers should assign the result back, as in bmp = BitmapUtil.recycle(bmp), so the stale
        // reference is dropped.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return null;
    }

    /**
     * Alias of recycle, as is releaseBitmap below.
     */
    public static Bitmap recycleBitmap(Bitmap bitmap) {
        return recycle(bitmap);
    }

    public static Bitmap releaseBitmap(Bitmap bitmap) {
        return recycle(bitmap);
    }

    /**
     * Box blur, applied twice in each direction, over radius pixels on each side. With
     * canReuseInBitmap the pixels of bitmap are replaced (it must be mutable); otherwise a
     * blurred copy is returned. A radius below 1 returns the bitmap unblurred.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // The copy is requested as mutable so setPixels below can write to it; it keeps the
        // source's config.
        Bitmap result = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        // When canReuseInBitmap is false, a small radius still returns the unblurred copy, not the
        // original.
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Two full-size arrays are needed: each directional pass reads one array and writes the
        // other.
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so after the loop the result is always in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours along rows (horizontal) or columns, clamping at the
     * edges, keeping a running sum per channel.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        // For rows, a line starts at line * w and steps by 1; for columns, it starts at line and
        // steps by w.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        // Window size is the pixel count averaged, for example radius 2 gives 5.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sums for position 0. Indices left of the edge clamp to 0, so with radius 1
            // the sum is in[0] twice plus in[1].
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel's average. Alpha is read with >>>
                // elsewhere so the top byte is not sign-extended.
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16)
                        | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel at i - radius leaves and the one at i +
                // radius + 1 enters, so the sums now cover i + 1 ± radius.
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    /**
     * Intent for the system crop screen: a square crop of the image at uri, saved as JPEG to the
     * crop file. Start it for a result, then read the picture with getCroppedBitmap.
     */
    public static Intent createCropIntent(Uri uri) {
        // Deletes any earlier result so getCroppedBitmap cannot return a stale picture after a
        // cancelled crop.
        CROP_FILE.getParentFile().mkdirs();
        CROP_FILE.delete();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // The picture is not returned in the result intent; it goes only to the output file given
        // below.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CROP_FILE));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * Alias of createCropIntent.
     */
    public static Intent getCropIntent(Uri uri) {
        return createCropIntent(uri);
    }

    /**
     * The picture the crop screen saved, or null if there is none.
     */
    public static Bitmap getCroppedBitmap() {
        // decodeFile yields null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(CROP_FILE.getPath());
    }
}
