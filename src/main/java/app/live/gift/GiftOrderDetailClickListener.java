/*
 * Click handler that opens the box office issue screen for the bound item's goods id. It passes
 * the order id as a BigInteger built from the id's decimal text, so an order id of 123 becomes
 * BigInteger 123.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

import java.math.BigInteger;

public class GiftOrderDetailClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public GiftOrderDetailClickListener(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startBoxOfficeIssue(fragment.getActivity(), item.getGoodsId(),
                new BigInteger(String.valueOf(item.getOrderId())));
    }
}
