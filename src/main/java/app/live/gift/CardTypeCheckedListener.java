/*
 * Maps each card-type radio button to a numeric card type on the fragment, reloads the list from
 * scratch and shows the transfer button only on the unclaimed tab.
 */
package app.live.gift;

import android.view.View;
import android.widget.RadioGroup;

import com.torrizo.ark.ui.PullFragment;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;

public class CardTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyCardGiftFragment fragment;

    public CardTypeCheckedListener(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The type codes are unclaimed 2, transferred 3, other assignment 4 and received 5.
        // LuckyOrderListCallback drops any response whose type differs from the value set here. An
        // unrecognised id changes nothing.
        switch (checkedId) {
            case R.id.rb_card_type_unclaimed:
                MyCardGiftFragment.setCardType(fragment, 2);
                fragment.loadData(PullFragment.RefreshType.ReplaceAll);
                // Only type 2 keeps the transfer button visible; the other three cases hide it
                // with GONE.
                MyCardGiftFragment.getTransferButton(fragment).setVisibility(View.VISIBLE);
                break;
            case R.id.rb_card_type_transferred:
                MyCardGiftFragment.setCardType(fragment, 3);
                fragment.loadData(PullFragment.RefreshType.ReplaceAll);
                MyCardGiftFragment.getTransferButton(fragment).setVisibility(View.GONE);
                break;
            case R.id.rb_card_type_other_assignment:
                MyCardGiftFragment.setCardType(fragment, 4);
                fragment.loadData(PullFragment.RefreshType.ReplaceAll);
                MyCardGiftFragment.getTransferButton(fragment).setVisibility(View.GONE);
                break;
            case R.id.rb_card_type_received:
                MyCardGiftFragment.setCardType(fragment, 5);
                fragment.loadData(PullFragment.RefreshType.ReplaceAll);
                MyCardGiftFragment.getTransferButton(fragment).setVisibility(View.GONE);
                break;
        }
    }
}
