/*
 * Handles the go-to-transfer button: with at least one selected id it opens the transfer user
 * screen with the selected items, and otherwise it does nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyTransferActivity;

public class TransferClickListener implements View.OnClickListener {

    final MyTransferActivity.MyTransferChooseFragment fragment;

    public TransferClickListener(MyTransferActivity.MyTransferChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The check uses the id list while the item list is what gets passed; the check listeners
        // update both lists together.
        if (fragment.getSelectedIds().size() > 0) {
            IntentNavigator.startTransferUser(fragment.getActivity(), fragment.getSelectedItems());
        }
    }
}
