/*
 * On a tap on a recharge option, it builds the payment popup on first use and reuses it later. It
 * copies the option's id into the pay amount and its total fee into the recharge amount, fills the
 * popup's two labels from format strings, makes the pay view visible and shows the popup at the
 * bottom of the recharge list.
 */
package app.live.gift;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeRechargeActivity;
import com.torrizo.shop.live.view.window.PayZSWindow;

public class RechargeItemClickListener2 implements AdapterView.OnItemClickListener {

    WoDeRechargeActivity activity;

    public RechargeItemClickListener2(WoDeRechargeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The popup is created lazily once and kept in the activity, so later taps only update its
        // labels.
        if (WoDeRechargeActivity.getPayWindow(activity) == null) {
            WoDeRechargeActivity.setPayWindow(activity, new PayZSWindow(activity, WoDeRechargeActivity.getBackClickListener(activity), WoDeRechargeActivity.getPayView(activity)));
        }
        // The option's id, not its fee, is stored as the pay amount; RechargePayClickListener2
        // later passes this value to requestPay.
        WoDeRechargeActivity.setPayAmount(activity, WoDeRechargeActivity.getItemList(activity).get(i).getId());
        WoDeRechargeActivity.setRechargeAmount(activity, WoDeRechargeActivity.getItemList(activity).get(i).getTotalFee());
        WoDeRechargeActivity.getPayWindow(activity).setNum(String.format(activity.getString(R.string.recharge_format_tips), WoDeRechargeActivity.getItemList(activity).get(i).getDetail()));
        // The price label shows the recharge amount just stored, turned into text with
        // String.valueOf.
        WoDeRechargeActivity.getPayWindow(activity).setPrice(String.format(activity.getString(R.string.pay_result_format_tips), String.valueOf(WoDeRechargeActivity.getRechargeAmount(activity))));

        WoDeRechargeActivity.getPayView(activity).setVisibility(View.VISIBLE);
        WoDeRechargeActivity.getPayWindow(activity).showAtLocation(WoDeRechargeActivity.getRechargeList(activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
