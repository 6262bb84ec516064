/*
 * Carries the settings for one start-up advertisement as a LitePal-persisted, serializable bean.
 * These settings are per-platform images, a play time, a state, a target link with its type and
 * title, a detail image, a banner flag and share texts. Apart from accessors, the only logic is
 * toString, which renders a subset of the fields for logging.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it and makes instances serialized before the change unreadable.
 */
public class StartAdDTO extends DataSupport implements Serializable {
    private String android_img;

    private String ios_img;

    private int play_time;

    private int state;

    private String tar_link;

    private int tar_type;

    private String tar_title;

    private String detail_img;

    private int is_banner;

    private String share_icon;

    /**
     * title
     */
    private String share_title;

    /**
     * 广播内容
     */
    private String share_content;

    public String getAndroid_img() {
        return android_img;
    }

    public void setAndroid_img(String android_img) {
        this.android_img = android_img;
    }

    public String getIos_img() {
        return ios_img;
    }

    public void setIos_img(String ios_img) {
        this.ios_img = ios_img;
    }

    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public int getIs_banner() {
        return is_banner;
    }

    public void setIs_banner(int is_banner) {
        this.is_banner = is_banner;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    /**
     * Builds "StartAdDTO{...}" from the first eight fields only; is_banner and the three share
     * fields never appear. Null strings still print inside quotes: with android_img null and
     * play_time 3, the output contains "android_img='null'" and ", play_time=3".
     */
    @Override
    public String toString() {
        return "StartAdDTO{" +
                "android_img='" + android_img + '\'' +
                ", ios_img='" + ios_img + '\'' +
                ", play_time=" + play_time +
                ", state=" + state +
                ", tar_link='" + tar_link + '\'' +
                ", tar_type=" + tar_type +
                ", tar_title='" + tar_title + '\'' +
                ", detail_img='" + detail_img + '\'' +
                '}';
    }
}
