// Stand-in for the WeChat open SDK, not served on Maven Central: only the members this app calls.
package com.tencent.mm.opensdk.modelpay;

/**
 * A WeChat Pay request, filled from the order the server signed.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
