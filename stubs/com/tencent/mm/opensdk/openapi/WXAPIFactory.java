// Stand-in for the WeChat open SDK, not served on Maven Central: only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelpay.PayReq;

import standin.pay.PayService;

/**
 * Creates the WeChat API. The installed check is real; a pay request goes to the payment stand-in
 * (standin.pay.PayService) and is taken only when that pays it.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId) {
        final Context appContext = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Only prepayId is used, whereas the SDK hands the whole signed request to the
                // WeChat client.
                return PayService.pay(req.prepayId);
            }
        };
    }
}
