/*
 * Starts the head-image upload for the crop activity, passing the image type on only when it is
 * exactly "userImg" or the empty string; any other type does nothing.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.wode.CutImageActivity;

public class CutImageRunnable implements Runnable {
	final CutImageActivity activity;

	public CutImageRunnable(CutImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (CutImageActivity.getImgType(activity).equals("userImg")) {
			activity.uploadHeadImg("userImg");
		} else if (CutImageActivity.getImgType(activity).equals("")) {
			activity.uploadHeadImg("");
		}
	}
}
