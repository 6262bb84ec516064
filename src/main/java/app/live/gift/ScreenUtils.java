/*
 * Measures the default display. init stores the larger and smaller pixel dimensions in static
 * fields, getScreenSize returns width and height in the current orientation, and
 * getStatusBarHeight reads the system status bar dimension. The static sides stay 0 until init has
 * run.
 */
package app.live.gift;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torrizo.shop.live.activity.base.MyApplication;

/**
 * 屏幕分辨率工具类
 *
 */
public class ScreenUtils {
	/**
	 * 屏幕长边
	 */
	public static int screenLongSide;
	/**
	 * 屏幕短边
	 */
	public static int screenShortSide;


	public static void init(Context context){
		measureScreen(context);
	}
	/**
	 * 测量屏幕分辨率
	 */
	private static void measureScreen(Context context){
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// Taking the max and min makes both fields independent of orientation: 1080×1920 and
		// 1920×1080 both give long 1920 and short 1080.
		screenLongSide = Math.max(screenWidth, screenHeight);
		screenShortSide = Math.min(screenWidth, screenHeight);
	}


	/**
	 * Screen width (x) and height (y) in pixels, in the current orientation.
	 */
	public static Point getScreenSize(Context context) {
		Point size = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		return size;
	}

	/**
	 * 获取状态栏的高度
	 */
	public static int getStatusBarHeight() {
		Resources resources = MyApplication.getInstance().getResources();
		// Looks up the framework dimen by name. An identifier of 0 means it was not found, and the
		// method then returns 0.
		int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");

		if (identifier > 0) {
			return resources.getDimensionPixelSize(identifier);
		}

		return 0;
	}
}
