/*
 * Listens to the checkbox of one row in the transfer choose list. It adds or removes that row's
 * item in the fragment's selected id list and selected item list, then refreshes the count text
 * and the transfer button.
 */
package app.live.gift;

import android.widget.CompoundButton;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.base.MyApplication;
import com.torrizo.shop.live.activity.wode.MyTransferActivity;
import com.torrizo.shop.live.paramater.LuckyRes;

public class ChooseItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyTransferActivity.MyTransferChooseFragment fragment;
    final LuckyRes.LuckyOrderPageBean.ItemsBean bean;

    public ChooseItemCheckListener(MyTransferActivity.MyTransferChooseFragment fragment, LuckyRes.LuckyOrderPageBean.ItemsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {//选中了复选按钮
            // The guard keeps an already selected item from being added twice when its box is
            // checked again.
            if (!fragment.getSelectedIds().contains(bean.getId())) {
                fragment.getSelectedIds().add(bean.getId());
                fragment.getSelectedItems().add(bean);
            }

        } else {//去掉选中复选按钮的状态
            fragment.getSelectedIds().remove(bean.getId());
            fragment.getSelectedItems().remove(bean);
            // setAllChecked(true) must come before setChecked(false), because setChecked calls the
            // select-all listener at once. That listener sees the flag, clears it and keeps the
            // remaining picks. Without the flag, unchecking one row would wipe the whole
            // selection.
            if (fragment.getCheckAll().isChecked()) {//选中了全部，更新全部
                fragment.setAllChecked(true);
                fragment.getCheckAll().setChecked(false);
            }
        }

        // The count text shows the number of selected ids after the change.
        fragment.getChooseNumText().setText(String.format(MyApplication.gContext.getString(R.string.gift_transfer_num), fragment.getSelectedIds().size()));

        if (fragment.getSelectedIds() != null && fragment.getSelectedIds().size() > 0) {
            fragment.getGotoTransferText().setEnabled(true);
        } else {
            fragment.getGotoTransferText().setEnabled(false);
        }
    }
}
