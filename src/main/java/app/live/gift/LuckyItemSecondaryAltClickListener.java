/*
 * Click listener for one lucky-order list item. A tap passes the captured item to
 * MyLuckyFragment.requestOrderDetail and has no other effect.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class LuckyItemSecondaryAltClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public LuckyItemSecondaryAltClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        MyLuckyFragment.requestOrderDetail(fragment, item);
    }
}
