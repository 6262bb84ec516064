/*
 * Handles two banner messages for the circle list fragment: what 309 rebuilds the banner, what 310
 * moves the pager to the fragment's stored banner position, and any other code is ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;

import com.torrizo.shop.live.circleofmiao.fragment.CircleOfMiaoFragment;

public class CircleFragmentHandler extends Handler {

    final CircleOfMiaoFragment fragment;

    public CircleFragmentHandler(CircleOfMiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 309:
                CircleOfMiaoFragment.refreshBanner(fragment);
                break;
            case 310:
                CircleOfMiaoFragment.getBannerPager(fragment).setCurrentItem(CircleOfMiaoFragment.getBannerPosition(fragment));
                break;
        }
    }
}
