/*
 * On a long press of an address row, builds a delete-confirmation dialog wired to
 * DeleteDialogClickListener, stores it on the fragment so that listener can dismiss it later, and
 * shows it.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

public class AddressLongClickListener implements View.OnLongClickListener {
    final WoDeAddressActivity.WoDeAddressFragment fragment;
    final LiveInfo address;

    public AddressLongClickListener(WoDeAddressActivity.WoDeAddressFragment fragment, LiveInfo address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public boolean onLongClick(View view) {
        WoDeAddressActivity.WoDeAddressFragment.setDialog(fragment, ToastUtil.showConfirmDialog(true, true, fragment.getActivity(), fragment.getString(R.string.win_delete_address_msg),
                new DeleteDialogClickListener(this))
                .build());
        WoDeAddressActivity.WoDeAddressFragment.getDialog(fragment).show();
        // Returning false leaves the long press unconsumed, so Android may still deliver a normal
        // click to the same view afterwards.
        return false;
    }
}
