/*
 * Measures and clears the app's cache directories: the internal one always, the external one only
 * while external storage is mounted. getCacheSize walks both trees with the recursive getFileSize,
 * adds the byte totals and passes the sum to formatSize for a display string. clearCache runs the
 * recursive deleteDirectory over the same two locations.
 */
package app.live.gift;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存相关的工具类,计算缓存文件大小,删除缓存文件
 */
public class CacheUtils {

	/**
	 * 计算缓存目录的大小,返回格式化后的大小
	 */
	public static String getCacheSize(Context context) throws Exception {
		long fileSize = 0;
		File cacheDir = context.getCacheDir();
		fileSize += getFileSize(cacheDir);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File externalCacheDir = context.getExternalCacheDir();
			fileSize += getFileSize(externalCacheDir);
		}
		return formatSize(fileSize);
	}

	/**
	 * 清理缓存目录
	 */
	public static void clearCache(Context context) {
		File cacheDir = context.getCacheDir();
		deleteDirectory(cacheDir);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File externalCacheDir = context.getExternalCacheDir();
			deleteDirectory(externalCacheDir);
		}
	}

	/**
	 * 递归删除文件
	 */
	private static boolean deleteDirectory(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				// Children are deleted depth first, so each directory is already empty when its
				// own delete runs below. The first failure returns false at once and leaves the
				// remaining entries in place.
				boolean success = deleteDirectory((new File(dir, children[i])));
				if (!success) {
					return false;
				}
			}
		}
		// The directory itself is removed too, so a cleared cache root is deleted rather than just
		// emptied. A plain file skips the loop and is deleted here.
		return dir != null && dir.delete();
	}

	/**
	 * 递归计算文件或目录的大小
	 */
	public static long getFileSize(File dir) throws Exception {
		long size = 0;
		// A null dir, such as a missing external cache dir, or a failure part way through is
		// caught here. The caller then gets the bytes summed so far, which is 0 for a null dir.
		try {
			File[] fileList = dir.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFileSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 根据文件大小格式化
	 */
	public static String formatSize(double size) {
		// Each step divides by 1024, and the first unit whose value falls below 1024 is used. For
		// example, 1536 bytes gives 1.5 and "1.50KB", 3145728 bytes gives "3.00MB", and anything
		// under 1024 bytes reads "0K".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Going through Double.toString keeps the short decimal form of the double before it
			// is rounded half-up to two places.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

}
