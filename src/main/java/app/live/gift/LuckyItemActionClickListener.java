/*
 * Click listener for one entry in MyLuckyFragment's lucky-order list. It asks the fragment for
 * that item's lucky detail, passing the item together with the list position captured when the
 * listener was built.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class LuckyItemActionClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;
    final int position;

    public LuckyItemActionClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        MyLuckyFragment.queryLuckyDetail(fragment, item, position);
    }
}
