/*
 * Describes one uploaded file when a circle post is created; it is built and filled through
 * setters and then sent as part of the post's res list.
 */
package com.torrizo.shop.live.circleofmiao.model;

/**
 * An uploaded file of a circle post: type (1 = image, 2 = video) and URL. Sent as an entry of res.
 */
public class UpdateFileBean {
    /**
     * Has a setter but no getter, so it can only be written.
     */
    private int type;
    private String url;

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
