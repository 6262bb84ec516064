// Stand-in for the Tencent AV (live video) SDK, not served on Maven Central: only the members this app calls.
package com.tencent.av.sdk;

/**
 * Camera side of an AV context: keeps the beauty level the room asks for.
 */
public class AVVideoCtrl {
    private float beautyParam;

    /**
     * @param beautyParam 0 (off) to 9 (strongest)
     */
    public boolean inputBeautyParam(float beautyParam) {
        this.beautyParam = beautyParam;
        // Stored and always accepted here; the SDK applies the level to the camera image.
        return true;
    }
}
