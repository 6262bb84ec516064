/*
 * Forwards a tap on one banner image to the item-click listener set on the adapter's banner view,
 * passing the index fixed when this listener was built. The listener is looked up at tap time, so
 * one set after the images were bound still gets the taps, and a tap with no listener set does
 * nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.verticalviewpager.VerticalBannerView;

/**
 * Reports a tap on a vertical banner image, by its index among the banner's images.
 */
public class VerticalBannerItemClickListener implements View.OnClickListener {
    final VerticalBannerView.BannerPagerAdapter adapter;
    final int position;

    public VerticalBannerItemClickListener(VerticalBannerView.BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VerticalBannerView.ItemClickListener listener = VerticalBannerView.getOnItemClickListener(adapter.getBannerView());
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
