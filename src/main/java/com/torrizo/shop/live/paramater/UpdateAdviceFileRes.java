/*
 * Common reply plus one read-only url string, null when unset.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of feedbackImgUploadUrl.
 */
public class UpdateAdviceFileRes extends BaseRes {
    private String url;

    public String getUrl() {
        return url;
    }
}
