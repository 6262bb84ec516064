/*
 * Opens the image detail screen for a tapped banner page, using the activity's list of banner
 * URLs.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.UserDetailActivity;

public class PagerItemClickListener implements View.OnClickListener {
    final UserDetailActivity.BannerAdapter host;
    final int index;

    public PagerItemClickListener(UserDetailActivity.BannerAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // With no banner URLs, an empty string is passed on as the URL.
        String mUrl = "";
        if (!ValidateUtils.isListEmpty(UserDetailActivity.getBannerUrls(host.activity))) {
            // The index wraps by the number of banner views, not the number of URLs: index 7 with
            // 3 views picks the URL at 1.
            mUrl = UserDetailActivity.getBannerUrls(host.activity).get(index % UserDetailActivity.getBannerViews(host.activity).size());
        }
        IntentNavigator.startImageDetail(host.activity, mUrl);
    }
}
