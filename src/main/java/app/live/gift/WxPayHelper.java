/*
 * Turns a server-signed order string into a PayReq and sends it through the given IWXAPI. The
 * fields are copied as they are, with no signing or checking here. Both a parse failure and a
 * refused send end in the same pay_fail toast.
 */
package app.live.gift;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a WeChat Pay order to the WeChat client. The order is the platformRet JSON of reply
 * 15000, signed by the server: appid, partnerid, prepayid, package, noncestr, timestamp, sign.
 * The payment result comes back through WeChat, not through this class.
 */
public class WxPayHelper {

    public void pay(IWXAPI api, String platformRet) {
        PayReq req = new PayReq();
        try {
            JSONObject order = new JSONObject(platformRet);
            // optString gives an empty string for a missing key, so a missing field goes out
            // empty; only text that is not a JSON object reaches the catch.
            req.appId = order.optString("appid");
            req.partnerId = order.optString("partnerid");
            req.prepayId = order.optString("prepayid");
            req.packageValue = order.optString("package");
            req.nonceStr = order.optString("noncestr");
            req.timeStamp = order.optString("timestamp");
            req.sign = order.optString("sign");
        } catch (JSONException e) {
            // The method returns here, so a bad order is never sent.
            Logger.errorFrom(this, "bad WeChat order: " + e.getMessage());
            ToastUtil.showToast(BaseApp.gContext, BaseApp.gContext.getString(R.string.pay_fail));
            return;
        }
        // A request WeChat did not take is reported as a failed payment.
        if (!api.sendReq(req)) {
            ToastUtil.showToast(BaseApp.gContext, BaseApp.gContext.getString(R.string.pay_fail));
        }
    }

    /**
     * Same as pay; the older recharge screen calls it by this name.
     */
    public void sendPayRequest(IWXAPI api, String platformRet) {
        pay(api, platformRet);
    }
}
