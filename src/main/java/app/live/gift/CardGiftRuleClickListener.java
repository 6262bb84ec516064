package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyCardGiftFragment;

public class CardGiftRuleClickListener implements View.OnClickListener {
    final MyCardGiftFragment fragment;

    public CardGiftRuleClickListener(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // "Give to a friend": opens the choice of the cards still to take, for the host to refresh on return.
        IntentNavigator.startTransfer(fragment.getActivity());
    }
}
