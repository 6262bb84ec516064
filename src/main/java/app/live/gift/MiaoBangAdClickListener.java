/*
 * Opens the shop details page for an advertised live-room product, after saving buried record
 * 20018 with the product id. A living value of 1 is passed as true.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.main.TabHomeActivity;

public class MiaoBangAdClickListener implements View.OnClickListener {
	final TabHomeActivity.MiaoBangFragment fragment;
	final LiveRoomInfo info;
	final String url;

	public MiaoBangAdClickListener(TabHomeActivity.MiaoBangFragment fragment, LiveRoomInfo info, String url) {
		this.fragment = fragment;
		this.info = info;
		this.url = url;
	}
	@Override
	public void onClick(View v) {
		// 保存埋点信息
		BuriedReporter.saveBuried(20018L, info.getProductId());
		IntentNavigator.startShopDetails(fragment.getActivity(), info.getProductId(), info.getAvatar(),
				false, false, info.getUserId(), info.getNickName(), info.getRoomId(), info.getLiving() == 1,
				info.getTxcloudAccname(), url);
	}
}
