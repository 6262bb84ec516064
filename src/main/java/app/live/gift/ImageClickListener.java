/*
 * Forwards a tap on one banner image to the banner's item-click listener. The position is fixed
 * when this listener is created.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.view.banner.BannerView;

/**
 * Reports a tap on a banner image, by its index among the banner's images.
 */
public class ImageClickListener implements View.OnClickListener {
    final BannerView.BannerAdapter adapter;
    final int position;

    public ImageClickListener(BannerView.BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up at click time, so one that was set after this object was made
        // still gets the tap. If no listener is set, the tap is dropped.
        BannerView.OnItemClickListener listener = BannerView.getOnItemClickListener(adapter.getBannerView());
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
