/*
 * Click listener for a lucky-order row. Each tap hands the stored item to
 * MyLuckyFragment.requestOrderDetail and does nothing more.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class LuckyItemSecondaryClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public LuckyItemSecondaryClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        MyLuckyFragment.requestOrderDetail(fragment, item);
    }
}
