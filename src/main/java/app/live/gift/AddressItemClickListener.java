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
        // The tapped address becomes the selection; redrawing the rows moves the check mark to it.
        fragment.selectedAddress = address;
        fragment.notifyDataSetChanged();
    }
}
