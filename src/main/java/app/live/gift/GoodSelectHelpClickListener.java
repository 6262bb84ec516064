/*
 * Click handler for the goods selection fragment that opens the home tab through IntentNavigator.
 * It uses the fragment's context, so the fragment must be attached when the click happens.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.circleofmiao.activity.GoodSelectActivity;

public class GoodSelectHelpClickListener implements View.OnClickListener {

    final GoodSelectActivity.GoodSelectFragment fragment;

    public GoodSelectHelpClickListener(GoodSelectActivity.GoodSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startHomeTab(fragment.getContext());
    }
}
