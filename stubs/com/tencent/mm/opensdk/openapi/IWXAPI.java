// Stand-in for the WeChat open SDK, not served on Maven Central: only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Talks to the installed WeChat client.
 */
public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(PayReq req);
}
