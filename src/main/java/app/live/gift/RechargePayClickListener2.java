/*
 * Handles the payment method buttons in the pay popup, closing the popup for any button. The
 * chosen method's code is then sent along with the stored pay amount, an empty string, the version
 * code and the device id; other ids send nothing.
 */
package app.live.gift;

import android.view.View;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeRechargeActivity;

public class RechargePayClickListener2 implements View.OnClickListener {

    WoDeRechargeActivity activity;

    public RechargePayClickListener2(WoDeRechargeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        WoDeRechargeActivity.getPayWindow(activity).dismiss();
        switch (v.getId()) {
            case R.id.wode_wx_pay:
                // 微信支付
                activity.requestPay(3, WoDeRechargeActivity.getPayAmount(activity), "", WoDeRechargeActivity.getVersionCode(activity), WoDeRechargeActivity.getDeviceId(activity));
                break;
            case R.id.wode_zfb_pay:
                // The second button sends the same request, differing only in the method code, 5
                // instead of 3.
                activity.requestPay(5, WoDeRechargeActivity.getPayAmount(activity), "", WoDeRechargeActivity.getVersionCode(activity), WoDeRechargeActivity.getDeviceId(activity));
                break;
            default:
                break;
        }
    }
}
