// Stand-in for the Tencent AV (live video) SDK, not served on Maven Central: only the members this app calls.
package com.tencent.av.sdk;

/**
 * An AV session; it owns the video control.
 */
public class AVContext {
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }
}
