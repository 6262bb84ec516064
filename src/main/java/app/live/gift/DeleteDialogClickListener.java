/*
 * Handles button taps inside the delete-confirmation dialog built by AddressLongClickListener,
 * taking the fragment and the address from that owner.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeAddressActivity;

class DeleteDialogClickListener implements View.OnClickListener {
    final AddressLongClickListener owner;

    DeleteDialogClickListener(AddressLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes on any button; only the bscd_sure id then deletes the address by its
        // code, so other buttons just close the dialog.
        if (WoDeAddressActivity.WoDeAddressFragment.getDialog(owner.fragment) != null && WoDeAddressActivity.WoDeAddressFragment.getDialog(owner.fragment).isShowing()) {
            WoDeAddressActivity.WoDeAddressFragment.getDialog(owner.fragment).dismiss();
        }
        switch (view.getId()) {
            case R.id.bscd_sure:
                WoDeAddressActivity.WoDeAddressFragment.invokeDeleteAddress(owner.fragment, owner.address.getCode());
                break;
        }
    }
}
