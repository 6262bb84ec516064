package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddressItemClickListener implements View.OnClickListener {
    final WoDeAddressActivity.WoDeAddressFragment fragment;
    final LiveInfo address;

    public AddressItemClickListener(WoDeAddressActivity.WoDeAddressFragment fragment, LiveInfo address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        // The tapped address is stored as the selection before finishSelect is called.
        fragment.selectedAddress = address;
        fragment.finishSelect();
    }
}
