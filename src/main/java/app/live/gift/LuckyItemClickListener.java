/*
 * Click listener for a lucky-order item. A flag of isBlackList 1 blocks the action with a short
 * black_list_tips toast. Any other flag value passes the item to MyLuckyFragment.openGoods.
 */
package app.live.gift;

import android.view.View;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class LuckyItemClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public LuckyItemClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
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
