/*
 * Handles banner messages for the MiaoBang fragment. Message 309 rebuilds the banner image links
 * from the fragment's banners and starts auto-play on the banner view, or stops auto-play when
 * there are no banners. Any other message is ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.dto.BannerDTO;

import java.util.ArrayList;

public class MiaoBangBannerHandler extends Handler {
	final TabHomeActivity.MiaoBangFragment fragment;

	public MiaoBangBannerHandler(TabHomeActivity.MiaoBangFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 309:
				if (!ValidateUtils.isListEmpty(TabHomeActivity.MiaoBangFragment.getBanners(fragment))) {
					// A fresh list is created each time, so links from an earlier message never
					// pile up.
					TabHomeActivity.MiaoBangFragment.setBannerLinks(fragment, new ArrayList<String>());
					for (int i = 0; i < TabHomeActivity.MiaoBangFragment.getBanners(fragment).size(); i++) {
						// The links keep the banners' order, so link i is the image of banner i.
						TabHomeActivity.MiaoBangFragment.getBannerLinks(fragment).add(((BannerDTO) TabHomeActivity.MiaoBangFragment.getBanners(fragment).get(i)).getImg());
					}
					// The banner view may be null. In that case the links are still rebuilt, but
					// nothing is started or stopped.
					if (TabHomeActivity.MiaoBangFragment.getBannerView(fragment) != null) {
						TabHomeActivity.MiaoBangFragment.getBannerView(fragment).init(fragment.getContext(), TabHomeActivity.MiaoBangFragment.getBannerLinks(fragment), true,
								TabHomeActivity.MiaoBangFragment.getImageLoader(fragment), TabHomeActivity.MiaoBangFragment.getHomeImageOptions(fragment));
						TabHomeActivity.MiaoBangFragment.getBannerView(fragment).startAuto();
					}
				} else {
					if (TabHomeActivity.MiaoBangFragment.getBannerView(fragment) != null) {
						TabHomeActivity.MiaoBangFragment.getBannerView(fragment).stopAuto();
					}
				}
				break;
			default:
				break;
		}

	}
}
