/*
 * Two read-only strings; since code is text, a check must use equals with "0", and url is null
 * when unset.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of anchorBackgroundUploadUrl: code "0" and the cover's url when it is kept (its reader compares the code
 * as text).
 */
public class UploadAnchorBgRes {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
