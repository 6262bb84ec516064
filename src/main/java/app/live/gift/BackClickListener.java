/*
 * Finishes the address activity when tapped, without setting any result.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class BackClickListener implements View.OnClickListener {
    final WoDeAddressActivity activity;

    public BackClickListener(WoDeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
