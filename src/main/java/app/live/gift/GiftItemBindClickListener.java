/*
 * Click handler that passes its bound item to the fragment's confirmOrderOf. Unlike the choose,
 * select and confirm listeners, it shows no blacklist toast first.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class GiftItemBindClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public GiftItemBindClickListener(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MyCardGiftFragment.confirmOrderOf(fragment, item);
    }
}
