/*
 * Write-only pair: the caller sets type and url, and nothing in the class reads them.
 */
package com.torrizo.shop.live.paramater;

/**
 * An uploaded feedback file: type (1 = image) and URL.
 */
public class UpdateAdviceFileBean {
    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
