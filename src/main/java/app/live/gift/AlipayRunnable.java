/*
 * Runs an Alipay payment off the main thread and hands the raw result string back to the recharge
 * screen through its handler, as a message with what = 1, the code PayResultHandler handles.
 */
package app.live.gift;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.torrizo.shop.live.activity.wode.WoDeRechargeActivity;

public class AlipayRunnable implements Runnable {

    WoDeRechargeActivity activity;

    String orderInfo;

    public AlipayRunnable(WoDeRechargeActivity activity, String orderInfo) {

        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {

        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // Sending through the handler moves the result onto the handler's thread before any UI is
        // touched.
        WoDeRechargeActivity.getHandler(activity).sendMessage(msg);
    }
}
