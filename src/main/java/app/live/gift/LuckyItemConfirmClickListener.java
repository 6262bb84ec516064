/*
 * Click listener for a lucky-order item. A blacklisted item, one whose isBlackList equals 1, only
 * gets the black_list_tips toast. Any other item is opened through
 * MyLuckyFragment.openGoodsWithFlag with the flag set to true.
 */
package app.live.gift;

import android.view.View;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyLuckyFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class LuckyItemConfirmClickListener implements View.OnClickListener {
    final MyLuckyFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public LuckyItemConfirmClickListener(MyLuckyFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        if (item.getIsBlackList() == 1) {
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            MyLuckyFragment.openGoodsWithFlag(fragment, item, true);
        }
    }
}
