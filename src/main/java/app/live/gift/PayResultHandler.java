/*
 * Receives messages such as the one AlipayRunnable sends with what = 1. It parses the raw Alipay
 * result string into a PayResult and shows one of three toasts depending on the status code; other
 * message codes are ignored.
 */
package app.live.gift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torrizo.shop.live.R;
import com.torrizo.shop.live.activity.wode.WoDeRechargeActivity;

public class PayResultHandler extends Handler {

    WoDeRechargeActivity activity;

    public PayResultHandler(WoDeRechargeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                // The cast assumes msg.obj is the String that PayTask.pay returned.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    ToastUtil.showToast(activity, activity.getString(R.string.pay_success));
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    ToastUtil.showToast(activity, activity.getString(R.string.pay_for_order));
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.pay_fail));
                }
                break;
            }
            default:
                break;
        }
    }
}
