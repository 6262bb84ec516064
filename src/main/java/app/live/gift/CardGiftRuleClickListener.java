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
        // Opens the message screen from the host activity, whatever the card state.
        IntentNavigator.startMessage(fragment.getActivity());
    }
}
