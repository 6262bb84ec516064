package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.activity.wode.WoDeExchangeActivity;

/**
 * 点击列表中item项的click事件监听器
 */

 class RechargeItemClickListener implements View.OnClickListener {

    final RechargeAdapter adapter;
    final RechargeItem item;

    RechargeItemClickListener(RechargeAdapter adapter, RechargeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the adapter was built with a WoDeExchangeActivity. The
        // request carries the bound item's id.
        WoDeExchangeActivity activity = (WoDeExchangeActivity) adapter.context;
        activity.requestExchange(item.getItemId());
    }
}
