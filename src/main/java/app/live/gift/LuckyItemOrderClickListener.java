/*
 * Click listener for a lucky-order item that opens the box-office issue screen for the item's
 * goods id and order id.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

import java.math.BigInteger;

public class LuckyItemOrderClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public LuckyItemOrderClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // The order id is written as a decimal string and parsed into a BigInteger; for example,
        // 12345 becomes BigInteger 12345.
        IntentNavigator.startBoxOfficeIssue(fragment.getActivity(), item.getGoodsId(), new BigInteger(String.valueOf(item.getOrderId())));
    }
}
