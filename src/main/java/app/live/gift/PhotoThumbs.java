package app.live.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.util.LruCache;

import java.io.File;

/**
 * Crops image files to a requested size and caches the results in one static cache shared by every
 * caller.
 */
public class PhotoThumbs {

    private static LruCache<String, Bitmap> bitmapCache;

    /**
     * 获取指定大小的裁剪图
     * @param pathName
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getThumbnail(String pathName, int width, int height) {
        // The cache is built on the first call. sizeOf measures each bitmap in KB, so this caps the
        // cached bytes at an eighth of the heap. A 256 MB heap, for example, gives 262144 KB /
        // 8 = 32768 KB.
        if (bitmapCache == null) {
            //设置缓存大小
            int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            bitmapCache = new LruCache<String, Bitmap>(memoryCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        }

        // Each size is cached separately. For example, "/a.jpg" at 100x200 gives the key
        // "/a.jpgsize100:200".
        String cacheKey = pathName + "size" + String.valueOf(width) + ":" + String.valueOf(height);
        if (bitmapCache.get(cacheKey) == null) {

            // Read before decoding. It returns 0 when the tag is absent or the file can't be read.
            int rotate = PhotoThumbs.getExifRotation(pathName);

            // 先获取原始bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(pathName);
            // 经过裁剪得到的bitmap
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);

            // An undecodable file yields null from both calls, and nothing is cached for that key.
            if (bitmap == null) {
                return null;
            }

            // 把旋转后的bitmap加入缓存并返回
            Bitmap result = rotate == 0 ? bitmap : rotateBitmap(rotate, bitmap);
            bitmapCache.put(cacheKey, result);

            return result;
        } else {
            // When the EXIF rotation was nonzero, this is the rotated copy.
            return bitmapCache.get(cacheKey);
        }
    }

    /**
     * 旋转bitmap
     * @param rotate 角度
     * @param bitmap
     * @return
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
            //创建新的变换，matrix：矩阵
            //为了代表一个转换矩阵
            Matrix matrix = new Matrix();
            // createBitmap shifts the rotated result into view. A 90 or 270 degree turn swaps
            // width and height.
            matrix.postRotate(rotate);

            //生成新的位图
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            return bitmap;
    }


    /**
     * 获取 exif 里面的旋转信息
     * @param filepath
     * @return
     */
    public static int getExifRotation(String filepath) {
        // Stays 0 when reading fails; the exception is logged and not rethrown.
        int degree = 0;
        try {
            File file = new File(filepath);
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped. Mirrored and transposed orientations fall
            // through to 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (Exception e) {
            Logger.logException("PhotoUtils error : ", e);
        }
        return degree;
    }
}
