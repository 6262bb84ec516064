/*
 * Holds the newest version's fields, read through getters only; its int code is separate from
 * AppVersionDataRes's text code.
 */
package com.torrizo.shop.live.paramater;

/**
 * The newest app version: version code, whether it is offered, release notes and download link.
 */
public class AppVersionRes {
    private int code;
    private int available;
    private String content;
    private String down_url;
    /**
     * Has no getter, unlike the other fields.
     */
    private String channel;

    public int getCode() {
        return code;
    }

    public int getAvailable() {
        return available;
    }

    public String getContent() {
        return content;
    }

    public String getDown_url() {
        return down_url;
    }
}
