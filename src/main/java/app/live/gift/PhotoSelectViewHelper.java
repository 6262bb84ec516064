/*
 * Binds a photo item to a grid cell: it sizes the image square, loads the file through ImageLoader
 * with an EXIF-rotating post-processor, and shows or hides the selection marker. The two bind
 * methods differ only in the marker and in which rotator class they pass.
 */
package app.live.gift;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.circleofmiao.activity.PhotoSelectActivity;

public class PhotoSelectViewHelper {
	/**
	 * Computed once when the class loads, so MyApplication.gContext must be set by then.
	 */
	public static final int THUMB_SIZE = DensityUtil2.dip2px(MyApplication.gContext, 60.0F);


	public static void bindPhoto(View view, PhotoSelectActivity.PhotoItem photo) {
		BitmapPostProcessor imageRotator = new SelectedPhotoRotator(photo);

		ImageView imageView = (ImageView)view.findViewById(R.id.photo);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Four cells per row across the screen's short side less 25dp: a 1080-pixel side with 25dp
		// as 75 pixels gives 251, truncated.
		layoutParams.width = (ScreenUtils.screenShortSide-DensityUtil2.dip2px(MyApplication.gContext, 25.0F))/4;
		layoutParams.height = layoutParams.width;
		
		ImageView selectedView = (ImageView)view.findViewById(R.id.isselected);
		ImageLoader.getInstance().displayImage("file://" + photo.path, imageView, buildDisplayOptions(imageRotator));
		// The marker follows photo.selected on each bind, so a recycled view shows the current
		// item's state.
		selectedView.setSelected(photo.selected);
        
	}
	
	public static void bindPhotoWithoutSelect(View view, PhotoSelectActivity.PhotoItem photo) {
		BitmapPostProcessor imageRotator = new PhotoRotator(photo);

		ImageView imageView = (ImageView)view.findViewById(R.id.photo);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = (ScreenUtils.screenShortSide-DensityUtil2.dip2px(MyApplication.gContext, 25.0F))/4;
		layoutParams.height = layoutParams.width;
		
		ImageView selectedView = (ImageView)view.findViewById(R.id.isselected);
		ImageLoader.getInstance().displayImage("file://" + photo.path, imageView, buildDisplayOptions(imageRotator));
		selectedView.setVisibility(View.GONE);
        
	}
	
	private static DisplayOptions buildDisplayOptions(BitmapPostProcessor processor) {
		// The loading drawable also stands in for empty URIs and failures; RGB_565 halves the
		// memory per pixel, and decoded images are kept in memory.
		return new DisplayOptions.Builder().showLoadingImage(R.drawable.default_loading)
				.showEmptyUriImage(R.drawable.default_loading)
				.showFailImage(R.drawable.default_loading)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.postProcessor(processor)
				.cacheInMemory(true).build();
	}
	
	
}
