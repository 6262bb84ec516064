/*
 * Click handler that keeps the item and the list position from when the row was bound. When
 * clicked, it passes both to the fragment's fetchLuckyDetailOf without checking the item first.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class GiftItemPositionClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;
    final int position;

    public GiftItemPositionClickListener(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item,
                                         int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyCardGiftFragment.fetchLuckyDetailOf(fragment, item, position);
    }
}
