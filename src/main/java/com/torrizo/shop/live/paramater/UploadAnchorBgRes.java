package com.torrizo.shop.live.paramater;

/**
 * Reply of anchorBackgroundUploadUrl.
 */
public class UploadAnchorBgRes extends BaseRes {
    private String url;

    public String getUrl() {
        return url;
    }
}
