/*
 * Handles the select-all checkbox of the transfer choose list and keeps the fragment's selected id
 * list, its selected item list, the count text and the transfer button in step with the adapter's
 * items. It works with ChooseItemCheckListener through the fragment's allChecked flag. When a
 * single row is unchecked while select-all is on, that listener sets the flag and unchecks this
 * box. This listener then only clears the flag and keeps the rest of the selection.
 */
package app.live.gift;

import android.widget.CompoundButton;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyTransferActivity;
import com.torrizo.shop.live.paramater.LuckyRes;

import java.util.List;

public class ChooseAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyTransferActivity.MyTransferChooseFragment fragment;

    public ChooseAllCheckListener(MyTransferActivity.MyTransferChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//选中了所有
            List<LuckyRes.LuckyOrderPageBean.ItemsBean> items = fragment.getListAdapter().getItems();
            // Both lists are cleared before they are refilled from the adapter, so picks made one
            // by one earlier are not counted twice.
            fragment.getSelectedIds().clear();
            fragment.getSelectedItems().clear();
            fragment.getSelectedItems().addAll(items);
            for (LuckyRes.LuckyOrderPageBean.ItemsBean item : items) {
                // The contains check keeps ids unique: adapter ids 7, 7, 9 give selected ids [7,
                // 9], while the selected items still hold all three rows.
                if (!fragment.getSelectedIds().contains(item.getId()))
                    fragment.getSelectedIds().add(item.getId());
            }

            fragment.getChooseNumText().setText(String.format(MyApplication.gContext.getString(R.string.gift_transfer_num), fragment.getSelectedIds().size()));

            fragment.refreshSubmitState();

        } else {//去掉选中全部的状态
            // Reached when the user unchecks the box directly, so the whole selection is dropped.
            if (!fragment.isAllChecked()) {//非程序自动化操作，用户点击了去掉全部选中的效果
                fragment.getSelectedIds().clear();
                fragment.getSelectedItems().clear();
                fragment.getChooseNumText().setText(String.format(MyApplication.gContext.getString(R.string.gift_transfer_num), 0));

                fragment.refreshSubmitState();
            } else {//程序自动化操作引起，不作处理
                // The flag is cleared so that the next direct uncheck wipes the selection again.
                fragment.setAllChecked(false);
            }
        }
        // Transfer is enabled only while at least one id is selected.
        if (fragment.getSelectedIds() != null && fragment.getSelectedIds().size() > 0) {
            fragment.getGotoTransferText().setEnabled(true);
        } else {
            fragment.getGotoTransferText().setEnabled(false);
        }
    }
}
