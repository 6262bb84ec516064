/*
 * Read-only holder of one banner's fields.
 */
package com.torrizo.shop.live.paramater;

/**
 * One home banner.
 */
public class BannerRes {
    private long id;
    private String img;
    /**
     * Together with tar_type and tar_title, this describes where the banner leads; nothing here
     * interprets them.
     */
    private String tar_link;
    private int tar_type;
    private String tar_title;
    /**
     * Start and end times are kept as text; nothing here parses or compares them.
     */
    private String start_time;
    private String end_time;
    /**
     * The share_ fields are kept apart from the target fields and read through their own getters.
     */
    private String share_title;
    private String share_icon;
    private String share_content;

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTar_link() {
        return tar_link;
    }

    public int getTar_type() {
        return tar_type;
    }

    public String getTar_title() {
        return tar_title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_content() {
        return share_content;
    }
}
