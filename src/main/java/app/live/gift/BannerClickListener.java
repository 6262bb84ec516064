/*
 * Opens the image-detail screen for a tapped banner page, picking that page's URL from the
 * fragment's banner list.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;

public class BannerClickListener implements View.OnClickListener {

    final CircleOfMiaoFragment fragment;
    final int position;

    public BannerClickListener(CircleOfMiaoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //ViewPager 的 position 需对列表长度取模
        String url = ValidateUtils.isListEmpty(CircleOfMiaoFragment.getBannerUrls(fragment)) ? "" : (String) CircleOfMiaoFragment.getBannerUrls(fragment).get(position % CircleOfMiaoFragment.getBannerImages(fragment).size());

        IntentNavigator.startImageDetail(fragment.getActivity(), url);
    }
}
