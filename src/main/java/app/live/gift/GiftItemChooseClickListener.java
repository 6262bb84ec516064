/*
 * Click handler for one gift item. If the item is blacklisted (isBlackList equal to 1), it only
 * shows a short toast; otherwise it opens that item's goods through the fragment's openGoodsOf.
 */
package app.live.gift;

import android.view.View;
import android.widget.Toast;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;
import com.torrizo.shop.live.paramater.LuckyRes;

public class GiftItemChooseClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean item;

    public GiftItemChooseClickListener(MyCardGiftFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the exact value 1 blocks the click; 0 or any other number goes through to
        // openGoodsOf.
        if (item.getIsBlackList() == 1) {
            Toast.makeText(fragment.getActivity(), R.string.black_list_tips, Toast.LENGTH_SHORT).show();
        } else {
            MyCardGiftFragment.openGoodsOf(fragment, item);
        }
    }
}
