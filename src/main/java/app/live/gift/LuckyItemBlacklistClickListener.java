/*
 * Click listener for one lucky-order item. When the item's isBlackList flag equals 1, it only
 * shows the black_list_tips toast. For any other value, such as 0, it asks MyLuckyFragment to open
 * the item's goods.
 */
package app.live.gift;

import android.view.View;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class LuckyItemBlacklistClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public LuckyItemBlacklistClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        if (item.getIsBlackList() == 1) {
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            MyLuckyFragment.openGoods(fragment, item);
        }
    }
}
