/*
 * Crops a local picture. The activity shows the application's pending bitmap on a Crop_Canvas and
 * hands touch input to a CutImageTouchListener. That listener reads and writes the activity's
 * matrices, points, mode and scale through the static accessors. Drags and zooms end in
 * constrainTranslation and resetIfNearOrigin, which keep the image placed against the screen and
 * the crop width. On confirm, the visible screen is captured, compressed and saved as a JPEG named
 * by the "imgtype" extra. It is then copied into a static bitmap on MyApplication, an event is
 * posted or CutImageRunnable is started, and the activity finishes.
 */
package com.torrizo.shop.live.activity.wode;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.BaseActivity;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.view.Crop_Canvas;

import java.io.IOException;

import app.live.gift.AppConstants;
import app.live.gift.BitmapUtils;
import app.live.gift.CountBean;
import app.live.gift.CutImageRunnable;
import app.live.gift.CutImageTouchListener;
import app.live.gift.DeviceUtils;
import app.live.gift.EventBus;
import app.live.gift.FileUtils;
import app.live.gift.LoginBean;
import app.live.gift.ScreenUtils;
import app.live.gift.ScreenshotUtils;
import app.live.gift.Throttle;
import app.live.gift.ToastUtil;
import app.live.gift.ValidateUtils;

// 剪切本地图片
public class CutImageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static CutImageActivity current;
	private MyApplication application;
	private Crop_Canvas canvas = null;
	/** 触摸模式 */
	private int mode = 0;
	/** 图片坐标系的矩阵 */
	private Matrix imageMatrix = new Matrix();
	/** 开始时记录的矩阵 */
	private Matrix startMatrix = new Matrix();
	/** 保存中间矩阵 */
	private Matrix savedMatrix = new Matrix();
	/** 第一点 */
	private PointF startPoint = new PointF();
	/** 中点 */
	private PointF midPoint = new PointF();
	/** 拖拽标志 */
	private boolean canDrag = true;
	private float scale;
	/** 高度,宽度 */
	private int screenHeight, screenWidth;
	/** 系统状态栏高度 */
	private int statusBarHeight;
	/**
	 * Shown while the confirm path saves the image; dismissed at the end of that path and again in
	 * onDestroy if still showing.
	 */
	private Dialog loadingDialog5;
	private String imgType;
	/**
	 * Derived as alterPicNum + 101 and used only in the file name for image types other than
	 * "userImg" and "zbbj". For example, alterPicNum 2 gives 103 and a name of
	 * "<userId>choose103".
	 */
	private int requestCode;

	/**
	 * Static accessors for CutImageTouchListener and CutImageRunnable.
	 */
	public static boolean isCanDrag(CutImageActivity activity) {
		return activity.canDrag;
	}

	/**
	 * Setters return the value they store, so a caller can assign and test in one expression.
	 */
	public static boolean setCanDrag(CutImageActivity activity, boolean canDrag) {
		activity.canDrag = canDrag;
		return canDrag;
	}

	public static int getMode(CutImageActivity activity) {
		return activity.mode;
	}

	public static int setMode(CutImageActivity activity, int mode) {
		activity.mode = mode;
		return mode;
	}

	public static Matrix getImageMatrix(CutImageActivity activity) {
		return activity.imageMatrix;
	}

	public static Matrix getStartMatrix(CutImageActivity activity) {
		return activity.startMatrix;
	}

	public static Matrix getSavedMatrix(CutImageActivity activity) {
		return activity.savedMatrix;
	}

	public static PointF getStartPoint(CutImageActivity activity) {
		return activity.startPoint;
	}

	public static PointF getMidPoint(CutImageActivity activity) {
		return activity.midPoint;
	}

	public static float getScale(CutImageActivity activity) {
		return activity.scale;
	}

	public static float setScale(CutImageActivity activity, float scale) {
		activity.scale = scale;
		return scale;
	}

	public static String getImgType(CutImageActivity activity) {
		return activity.imgType;
	}

	/**
	 * spacingOf and midPointOf read pointers 0 and 1, so they need an event with at least two
	 * pointers down.
	 */
	public static float spacingOf(CutImageActivity activity, MotionEvent event) {
		return activity.calcSpacing(event);
	}

	public static void midPointOf(CutImageActivity activity, PointF point, MotionEvent event) {
		activity.calcMidPoint(point, event);
	}

	public static void translateImage(CutImageActivity activity, boolean manipulateX, boolean manipulateY) {
		activity.constrainTranslation(manipulateX, manipulateY);
	}

	public static void callResetIfNearOrigin(CutImageActivity activity) {
		activity.resetIfNearOrigin();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_person_icon_cut);
		// A stored phone height of 0 means the display sizes were never recorded.
		// initDisplayLayout fills them before screenHeight and screenWidth are read from the same
		// prefs below.
		if (userPrefs.getPhoneHeight() == 0) {
			DeviceUtils.initDisplayLayout(this, userPrefs);
		}
		imgType = getIntent().getStringExtra("imgtype");
		requestCode = userPrefs.getAlterPicNum() + 101;
		application = MyApplication.getInstance();
		screenHeight = userPrefs.getPhoneHeight();
		screenWidth = userPrefs.getPhoneWidth();
		statusBarHeight = ScreenUtils.getStatusBarHeight();
		current = this;
		// Must run after setContentView and after the screen sizes and status bar height are read,
		// because it looks up the canvas and passes those sizes to it.
		registerModelTypes();
	}

	/**
	 * 关闭加载对话框
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is cleared only after a dismiss, so a dialog that is not showing keeps its
		// reference.
		if(loadingDialog5!=null && loadingDialog5.isShowing()){
			loadingDialog5.dismiss();
			loadingDialog5 = null;
		}
	}
	
	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	private void registerModelTypes() {
		canDrag = true;
		canvas = (Crop_Canvas) findViewById(R.id.myCanvas);
		canvas.setOnTouchListener(new CutImageTouchListener(this));
		System.out.println("----------------------statusBarHeight--"
				+ statusBarHeight + "-----------backLayout-----"
				+ userPrefs.getBackLayoutHeight());
		// The canvas gets the bitmap held by the application, plus the screen, status bar, back
		// layout and cut-left sizes it needs to lay out the crop area.
		canvas.setMyBitmap(application.getCutBefore(), screenHeight,
				screenWidth, statusBarHeight, userPrefs.getBackLayoutHeight(),
				userPrefs.getCutLeft());
	}

	/** 触摸点为2时，计算两点之间的距离 */
	private float calcSpacing(MotionEvent event) {
		// Euclidean distance between the first two pointers, e.g. (0,0) and (3,4) give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** 触摸点为2时，计算两点之间的中点 */
	private void calcMidPoint(PointF point, MotionEvent event) {
		// Average of the first two pointers, e.g. (0,0) and (4,2) give (2,1).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/** 图片左上角与右上角之间的距离小于某个值时，恢复保存的矩阵 */
	private void resetIfNearOrigin() {
		// Maps the bitmap's top-left corner (0,0) and top-right corner (width,0) through
		// imageMatrix. _01/_02 is the mapped top-left and _11/_12 the mapped top-right, so their
		// distance is the on-screen length of the top edge. If that is shorter than the cut width,
		// the matrix is restored from savedMatrix. Example: width 400, scale 0.5 and no skew give
		// 200, which is below a cut width of 300, so the zoom is undone.
		float[] values = new float[9];
		imageMatrix.getValues(values);

		float _01 = values[Matrix.MSCALE_X] * 0
				+ values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
		float _02 = values[Matrix.MSKEW_Y] * 0
				+ values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];

		float _11 = values[Matrix.MSCALE_X]
				* application.getCutBefore().getWidth() + values[Matrix.MSKEW_X] * 0
				+ values[Matrix.MTRANS_X];
		float _12 = values[Matrix.MSKEW_Y]
				* application.getCutBefore().getWidth() + values[Matrix.MSCALE_Y]
				* 0 + values[Matrix.MTRANS_Y];

		if (Math.sqrt((_01 - _11) * (_01 - _11) + (_02 - _12) * (_02 - _12)) < userPrefs
				.getCutWidth()) {
			imageMatrix.set(savedMatrix);
		}
	}

	/**
	 * Maps the bitmap's bounds through a copy of imageMatrix and chooses one shift per requested
	 * axis. An image smaller than the screen on that axis is centred. Otherwise a gap at the
	 * leading edge, or else at the trailing edge, is closed. Example on X: screen 1080, mapped
	 * width 540, left 100 gives an offset of (1080-540)/2 - 100 = 170, so the left edge lands at
	 * 270.
	 */
	private void constrainTranslation(boolean manipulateX, boolean manipulateY) {
		float translateX = 0, translateY = 0;

		Matrix activeMatrix = new Matrix();
		activeMatrix.set(imageMatrix);
		RectF bounds = new RectF(0, 0, application.getCutBefore().getWidth(),
				application.getCutBefore().getHeight());
		activeMatrix.mapRect(bounds);

		float h2 = bounds.height(), offset = 0;
		float w2 = bounds.width();

		if (manipulateY) {
			if (h2 < screenHeight) {
				// Vertical centring subtracts the status bar and back layout heights, so the image
				// is centred in the area below them rather than in the full screen.
				offset = ((screenHeight - h2 - statusBarHeight - userPrefs
						.getBackLayoutHeight()) / 2) - bounds.top;
				translateY = offset;
			} else if (bounds.top > 0) {
				offset = -bounds.top;
				translateY = offset;
			} else if (bounds.bottom < screenHeight) {
				// The bottom gap is closed against the canvas's own height, not screenHeight.
				offset = canvas.getHeight() - bounds.bottom;
				translateY = offset;
			}
		}

		if (manipulateX) {
			if (w2 < screenWidth) {
				offset = (screenWidth - w2) / 2 - bounds.left;
				translateX = offset;
			} else if (bounds.left > 0) {
				offset = -bounds.left;
				translateX = offset;
			} else if (bounds.right < screenWidth) {
				offset = screenWidth - bounds.right;
				translateX = offset;
			}
		}
		// A single post-translate applies both shifts in screen coordinates after the current
		// scale; an axis that was not requested shifts by 0.
		imageMatrix.postTranslate(translateX, translateY);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Back button: the shared source bitmap is recycled and cleared before leaving, so it is
		// not kept after the screen closes.
		case R.id.title_btn_left_layout:
			if (application.getCutBefore() != null
					&& !application.getCutBefore().isRecycled()) {
				application.getCutBefore().recycle();
				application.setCutBefore(null);
			}
			finish();
			break;
		case R.id.title_btn_right_layout:
			// The whole save sequence runs only when Throttle does not report a rate limit for its
			// 2000 ms window.
			if(!Throttle.isRateLimited(2000)) {
			loadingDialog5 = ToastUtil.createLoadingDialog(this,getString(R.string.sub_loading)).create();
			loadingDialog5.show();
			// The saved picture is a screen capture offset by the status bar height, so what is
			// kept is what the canvas currently shows.
			Bitmap bitmap = ScreenshotUtils.captureScreen(this,statusBarHeight);
			// The source bitmap is no longer needed once the screen is captured, so it is recycled
			// and cleared here.
			if (application.getCutBefore() != null
					&& !application.getCutBefore().isRecycled()) {
				application.getCutBefore().recycle();
				application.setCutBefore(null);
			}
			// 当前用户头像
			Bitmap bitmap2 =BitmapUtils.compressToSize(bitmap, 200);

			// "userImg" gives "<userId>", "zbbj" gives "<userId>zbbj", and any other non-blank
			// type gives "<userId>choose<requestCode>". A blank type leaves pathName null.
			String pathName = null;
			if (!ValidateUtils.isAnyBlank(imgType)){
				if(imgType.equals("userImg")){
					pathName = "" + userPrefs.getUserId();
				}else if(imgType.equals("zbbj")) {
					pathName = userPrefs.getUserId() + "zbbj";
				}else {
					pathName = userPrefs.getUserId() + "choose"+ requestCode;
				}
			}
			try {
				// After saving, the cached ".png" entries for this name, plain and with the
				// "blur_img_" prefix, are removed. An IOException is only printed, and the steps
				// below still run.
				FileUtils.saveJpeg(bitmap2, AppConstants.headDir, pathName);
				MyApplication.getInstance().removeCacheImage(AppConstants.headDir+pathName+".png");
				MyApplication.getInstance().removeCacheImage("blur_img_"+AppConstants.headDir+pathName+".png");
			} catch (IOException e) {
				e.printStackTrace();
			}
            // The uploaded flag is set whether or not the save above succeeded.
            userPrefs.setHeadImgUploaded(true);

			// The old static bitmap is recycled, then replaced by a mutable ARGB_8888 copy. The
			// copy is required because bitmap2 is recycled further down. Only "userImg" and "zbbj"
			// post a LoginBean; other types update addChooseBitmap silently.
			if (!ValidateUtils.isAnyBlank(imgType)){
				if(imgType.equals("userImg")){
					if (bitmap2 != null && !bitmap2.isRecycled()) {
						MyApplication.userBitmap = releaseBitmap(MyApplication.userBitmap);
						MyApplication.userBitmap = bitmap2.copy(android.graphics.Bitmap.Config.ARGB_8888,
								true);
						EventBus.getDefault().post(new LoginBean("icon", "",""));
					}
				}else if(imgType.equals("zbbj")) {
					if (bitmap2 != null && !bitmap2.isRecycled()) {
						MyApplication.zbBitmap = releaseBitmap(MyApplication.zbBitmap);
						MyApplication.zbBitmap = bitmap2.copy(android.graphics.Bitmap.Config.ARGB_8888,
								true);
						EventBus.getDefault().post(new LoginBean("zbbj", "",""));
					}
				}else {
					if (bitmap2 != null && !bitmap2.isRecycled()) {
						MyApplication.addChooseBitmap = releaseBitmap(MyApplication.addChooseBitmap);
						MyApplication.addChooseBitmap = bitmap2.copy(android.graphics.Bitmap.Config.ARGB_8888,
								true);
					}
				}
			}

			// Both working bitmaps are recycled once the copies above exist.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}

			if (bitmap2 != null && !bitmap2.isRecycled()) {
				bitmap2.recycle();
			}
			
			if (loadingDialog5 != null && loadingDialog5.isShowing()) {
				loadingDialog5.dismiss();
			}

			// "chooseImg" posts CountBean(0); any other non-blank type starts CutImageRunnable on
			// a new thread. A blank type does neither.
			if (!ValidateUtils.isAnyBlank(imgType)){
				if(imgType.equals("chooseImg")){
					EventBus.getDefault().post(new CountBean(0));
				}else {
					new Thread((new CutImageRunnable(this))).start();
				}
			}
			finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns null when it recycled the bitmap. Otherwise it returns the argument unchanged: null,
	 * or an already-recycled bitmap. Callers assign the result back to their field.
	 */
	private Bitmap releaseBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		return bitmap;
	}

}
