/*
 * Lets a tap anywhere on a row toggle that row's checkbox, so any change listener on the box fires
 * as if the box itself had been tapped.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.MyTransferActivity;

public class ChooseRowClickListener implements View.OnClickListener {

    final MyTransferActivity.MyTransferChooseFragment fragment;
    final MyTransferActivity.MyTransferChooseFragment.ItemViewHolder holder;


    public ChooseRowClickListener(MyTransferActivity.MyTransferChooseFragment fragment, MyTransferActivity.MyTransferChooseFragment.ItemViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // setChecked with the inverted state fires the box's OnCheckedChangeListener, if one is
        // set.
        holder.choseCheck.setChecked(!holder.choseCheck.isChecked());
    }
}
