// Stand-in for the Alipay SDK's PayTask (billing, not rebuilt): hands the order to standin.pay.PayService and
// answers in Alipay's result format, 9000 when paid and 6001 (not paid) otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.pay.PayService;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the order string the merchant server signed ({@code key="value"&...}, with out_trade_no). */
    public String pay(String orderInfo, boolean showLoading) {
        // Unlike Alipay's PayTask, no payment page opens, and activity and showLoading are
        // ignored.
        Matcher m = Pattern.compile("out_trade_no=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        if (m.find() && PayService.pay(m.group(1))) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
