/*
 * Holds one home banner in a form LitePal can store as a table row and Java can serialize into an
 * Intent extra. LitePal builds the columns from the field names, so renaming or retyping a field
 * changes the stored table.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A home banner, copied from the server's BannerRes by BannerMapper and cached by BannerDao. It is
 * passed to WebViewActivity as the "BannerDTO" extra, so it stays Serializable.
 */
public class BannerDTO extends DataSupport implements Serializable {

    /**
     * Stored as the row id, so after a save or a load it holds the local row id, not the server's.
     */
    private long id;

    /**
     * The image URL shown for the banner.
     */
    private String img;

    /**
     * tar_link, tar_type and tar_title describe what opening the banner leads to; tar_type is kept
     * as a plain int.
     */
    private String tar_link;

    private int tar_type;

    private String tar_title;

    /**
     * Start and end times are kept as strings and have setters only, so they are stored but cannot
     * be read through this class.
     */
    private String start_time;

    private String end_time;

    /**
     * The three share fields travel with the banner so that the page that opens it has the share
     * text and icon.
     */
    private String share_title;

    private String share_icon;

    private String share_content;

    /**
     * There is no getId here; the row id LitePal assigns is read through DataSupport.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTar_link() {
        return tar_link;
    }

    public void setTar_link(String tar_link) {
        this.tar_link = tar_link;
    }

    public int getTar_type() {
        return tar_type;
    }

    public void setTar_type(int tar_type) {
        this.tar_type = tar_type;
    }

    public String getTar_title() {
        return tar_title;
    }

    public void setTar_title(String tar_title) {
        this.tar_title = tar_title;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }
}
