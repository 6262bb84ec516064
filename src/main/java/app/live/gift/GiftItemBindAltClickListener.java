/*
 * Click handler bound to one list item that passes that item to the fragment's confirmOrderOf. It
 * behaves the same as GiftItemBindClickListener and makes no blacklist check before the call.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class GiftItemBindAltClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public GiftItemBindAltClickListener(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MyCardGiftFragment.confirmOrderOf(fragment, item);
    }
}
