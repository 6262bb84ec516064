/*
 * Passes the position of a clicked banner to the fragment's onBannerClick.
 */
package app.live.gift;

import com.torrizo.shop.live.activity.main.TabHomeActivity;
import com.torrizo.shop.live.view.banner.BannerView;

public class MiaoBangBannerPageListener implements BannerView.OnItemClickListener {
	final TabHomeActivity.MiaoBangFragment fragment;

    public MiaoBangBannerPageListener(TabHomeActivity.MiaoBangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final int position) {
        fragment.onBannerClick(position);
    }
}
