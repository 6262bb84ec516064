/*
 * Opens the full image screen for the banner page that was clicked, using the page position the
 * listener was built with.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.shop.UserDetailShowActivity;

public class ImagePagerClickListener implements View.OnClickListener {
	final UserDetailShowActivity.BannerAdapter adapterHolder;
	final int position;

	public ImagePagerClickListener(final UserDetailShowActivity.BannerAdapter adapterHolder,
			final int position) {
		this.adapterHolder = adapterHolder;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// The position is reduced modulo the number of page views, so a pager position past the
		// last page maps back into range; with no image URLs an empty URL is passed. Example:
		// position 7 with 3 pages picks URL 1.
		final String imageUrl = ValidateUtils.isListEmpty(UserDetailShowActivity.getImageUrls(adapterHolder.activity)) ? "" : 
			UserDetailShowActivity.getImageUrls(adapterHolder.activity).get(position % UserDetailShowActivity.getPageViews(adapterHolder.activity).size());
		IntentNavigator.startImageDetail(adapterHolder.activity, imageUrl);
	}
}
