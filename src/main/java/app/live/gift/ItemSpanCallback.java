/*
 * Bridges SpanMovementMethod's tap on non-link text to opening the circle detail screen for one
 * post.
 */
package app.live.gift;

import android.support.v4.app.Fragment;

import com.torrizo.shop.live.circleofmiao.model.PageFindCircleRes;

final class ItemSpanCallback implements SpanMovementMethod.SpanClickCallback {
    final Fragment fragment;
    final PageFindCircleRes.CirclePageBean.ItemsBean circle;

    ItemSpanCallback(Fragment fragment, PageFindCircleRes.CirclePageBean.ItemsBean circle) {
        this.fragment = fragment;
        this.circle = circle;
    }

    @Override
    public void onSpanClick() {
        // Runs when a tap ends outside every clickable span and opens the detail screen with the
        // bound post.
        IntentNavigator.startCircleDetailWithBean(fragment.getActivity(), circle);
    }
}
