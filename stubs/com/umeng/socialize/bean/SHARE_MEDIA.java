// Stand-in for the Umeng Social SDK (share + social sign-in), not served on Maven Central: only the members this app calls.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * The share and sign-in platforms the app offers.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA;

    /**
     * The share-board entry of this platform.
     */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
