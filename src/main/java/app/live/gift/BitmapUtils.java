/*
 * Static bitmap helpers: cropping to a round shape, turning drawables into bitmaps, shrinking by
 * JPEG re-encoding in memory or on disk, sampled decoding from a content URI, scaling and rotating
 * by matrix, resolving a gallery URI to a file path, and deriving image URLs by inserting a suffix
 * before the last dot. The methods do not depend on each other, except that computeSampleSize
 * serves decodeSampledBitmap.
 */
package app.live.gift;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/*********************
	 * Function Area start
	 *****************************/

	public static Bitmap toRoundBitmap(Bitmap src) {
		if (src == null) {
			return null;
		}
		// The output is ARGB_8888 so that the area outside the rounded mask can stay transparent.
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		RectF rectF = new RectF(rect);
		// The radius is half the width, divided as integers first, so a 101-wide source gives 50;
		// a square source becomes a circle and a taller one a pill shape.
		float roundPx = src.getWidth() / 2;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask just drawn is opaque, so the mask colour
		// itself never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		return output;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Uses the intrinsic size, which must be positive for createBitmap; opaque drawables get
		// RGB_565, others keep alpha with ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// A drawable paints within its bounds, so they are set to cover the new bitmap before
		// draw.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap compressToSize(Bitmap bitmap, int maxSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		// This pass at quality 100 measures the size; if it already fits, those bytes are decoded
		// unchanged.
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		options = 60;
		// 循环判断如果压缩后图片是否大于maxSize kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > maxSize) {
			// Retries run at quality 60, 45 and 30 and then stop, so the result can still exceed
			// maxSize; sizes compare in whole kilobytes, so 2047 bytes counts as 1.
			if (options >= 30) {
				baos.reset();// 重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				options -=15;
			} else {
				break;
			}
		}

		byte[] bytes = baos.toByteArray();
        Bitmap resultBitmap = null;
        if (bytes != null && bytes.length > 0) {
            // Decoding the JPEG bytes returns a new opaque bitmap and leaves the input untouched.
            resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
		return resultBitmap;
	}

    public static File compressImageFile(File fromFile, String tmpPath, String tmpName) {
        Options options = new Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        Bitmap bit = BitmapFactory.decodeFile(fromFile.getAbsolutePath(), options);

        int realSize = bit.getByteCount() / 8;
        long targetSize = 3670016;
        int quality = 70;

        // Above the threshold, quality falls in proportion and is truncated: a realSize twice
        // targetSize gives 50. Otherwise it stays 70.
        if(realSize > 5242880) {
            float q = ((float)targetSize / (float)realSize) * 100.0F;
            quality = (int)q;
        }

        File tempPath = new File(tmpPath);
        if (!tempPath.exists()) {
            tempPath.mkdirs();
        }
        File toFile = new File(tempPath, tmpName);
        try {
            if (toFile.exists()) {
                toFile.delete();
            }
            toFile.createNewFile();
            FileOutputStream out = new FileOutputStream(toFile);
            bit.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure while writing the copy, the caller gets the original file back.
            toFile = fromFile;
        }

        return toFile;
    }

	/**
	 * decode to downsample bitmap
	 */
	public static Bitmap downsampleBitmap(Bitmap bitmap) {
		ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
		// The input is recycled here, so the caller must not use it afterwards; only the encoded
		// bytes remain.
		bitmap.recycle();

		// scale the bitmap in memory using Android's software image-scaling
		// library
		byte[] byteArray = bitmapStream.toByteArray();
		try {
			bitmapStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ByteArrayInputStream boundsStream = new ByteArrayInputStream(byteArray);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are allocated; only outWidth and outHeight are
		// filled.
		BitmapFactory.decodeStream(boundsStream, null, opts);
		opts.inJustDecodeBounds = false;
		int sampleSize = 1;
		// Landscape images are sampled against a width of 400 and portrait ones against a height
		// of 780, truncating: 1600x1200 gives 4 and 1000x2400 gives 3. Square and small images
		// keep 1.
		if (opts.outWidth > opts.outHeight && opts.outWidth > 400) {
			sampleSize = (int) (opts.outWidth / 400.0f);
		} else if (opts.outHeight > opts.outWidth && opts.outHeight > 780) {
			sampleSize = (int) (opts.outHeight / 780.0f);
		}
		opts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
		opts.inPreferredConfig = Config.RGB_565;
		// A fresh stream is needed because the bounds pass consumed the first one.
		return BitmapFactory.decodeStream(new java.io.ByteArrayInputStream(byteArray), null, opts);
	}

	public static String getImagePath(Activity activity, Uri imageUri) {
		String imagePath = null;

		// On API 19 and up a document URI names the image indirectly, so its id is looked up in
		// the external images table. Other URIs are queried directly for the DATA column.
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(activity, imageUri)) {
			String wholeId = DocumentsContract.getDocumentId(imageUri);

			// Media document ids have the form "type:id". Other providers' ids, such as a plain
			// download number, name no media row.
			int colon = wholeId.indexOf(':');
			if (colon < 0) {
				return null;
			}
			String id = wholeId.substring(colon + 1);
			String[] mediaContentProjection = { MediaStore.Images.Media.DATA };
			String mediaContentCondition = MediaStore.Images.Media._ID + "=?";
			Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaContentProjection, mediaContentCondition,
					new String[] { id }, null);

			if (cursor.moveToNext()) {
				// Only the first matching row is read; with no row, the path stays null.
				imagePath = cursor.getString(cursor.getColumnIndex(mediaContentProjection[0]));
			}

			cursor.close();
		} else {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = activity.getContentResolver().query(imageUri, projection, null, null, null);

			if (cursor.moveToNext()) {
				imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}

			cursor.close();
		}

		return imagePath;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();

		Matrix matrix = new Matrix();
		// One factor for both axes keeps the aspect ratio: 800x600 with newWidth 400 gives scale
		// 0.5 and a 400x300 result.
		float scale = (float) newWidth / width;
		matrix.postScale(scale, scale);

		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);

		// createBitmap enlarges the result to hold the rotated content, so a 90-degree turn of
		// 800x600 yields 600x800.
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
	}

	public static Bitmap decodeSampledBitmap(ContentResolver contentResolver, Uri photoContentUri, int minPixels) throws FileNotFoundException, IOException {
		InputStream is = contentResolver.openInputStream(photoContentUri);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = true;
		opts.inPreferredConfig = Config.ARGB_8888;

		// This pass reads only the size. The stream is then closed and reopened for the real
		// decode.
		BitmapFactory.decodeStream(is, null, opts);
		is.close();

		int bitmapWidth = opts.outWidth;
		int bitmapHeight = opts.outHeight;

		Bitmap bm = null;
		// Both stay -1 when the bounds pass could not decode the stream, and the method then
		// returns null.
		if (bitmapWidth != -1 && bitmapHeight != -1) {
			int bounds = (bitmapHeight > bitmapWidth ? bitmapHeight : bitmapWidth);
			// Both operands are ints, so the ratio is whole. minPixels must be positive, since
			// zero with any larger side divides by zero. A 3000-pixel side with minPixels 1000
			// gives 3, which computeSampleSize turns into 2.
			double ratio = bounds > minPixels ? (bounds / minPixels) : 1.0;

			opts = new BitmapFactory.Options();
			opts.inSampleSize = computeSampleSize(ratio);
			opts.inDither = true;
			opts.inPreferredConfig = Config.ARGB_8888;

			is = contentResolver.openInputStream(photoContentUri);
			bm = BitmapFactory.decodeStream(is, null, opts);
			is.close();
		}

		return bm;
	}

	private static int computeSampleSize(double ratio) {
		int approximateSize = (int) Math.floor(ratio);

		// Keeps only the highest set bit of the floored ratio, the largest power of two not above
		// it: 5.0 gives 4 and 3.9 gives 2. Ratios below 1 floor to 0 and return 1.
		int roundedSize = Integer.highestOneBit(approximateSize);
		return roundedSize == 0 ? 1 : roundedSize;
	}
	
	public static String getMidImageUrl(String originUrl){
		String result="";
		// Blank input gives an empty string; a URL with no dot, or with its last dot at index 0,
		// comes back unchanged.
		if(!ValidateUtils.isAnyBlank(originUrl) ){
			result=originUrl;
			int index=originUrl.lastIndexOf(".");
			if(index>0){
				// Inserts ".mid" before the last dot: "a/b.jpg" becomes "a/b.mid.jpg".
				result=originUrl.substring(0,index)+".mid"+originUrl.substring(index, originUrl.length());
			}
		}


		return result;
	}
	
	public static String getBlurImageUrl(String originUrl){
		String result="";
		if(!ValidateUtils.isAnyBlank(originUrl) ){
			result=originUrl;
			int index=originUrl.lastIndexOf(".");
			if(index>0){
				result=originUrl.substring(0,index)+".blur"+originUrl.substring(index, originUrl.length());
			}
		}


		return result;
	}
	
	public static String getMidHttpImageUrl(String originUrl){
		String result="";
		if(!ValidateUtils.isAnyBlank(originUrl) ){
			result=originUrl;
			int indexStart=originUrl.lastIndexOf("http");
			int index=originUrl.lastIndexOf(".");
			if(indexStart>0){
				result=originUrl.substring(indexStart,index)+".mid"+originUrl.substring(index, originUrl.length());
			}
		}


		return result;
	}

}
