/*
 * Read-only push record; every field, ids included, is a String, so a caller that needs a number
 * must parse it, and a field never set stays null.
 */
package com.torrizo.shop.live.paramater;

/**
 * One push notice. Every value comes as text.
 */
public class PushDataRes {
    /**
     * Being text, ids compare with equals, not ==.
     */
    private String id;
    private String pushSwitch;
    private String name;
    private String avatar;
    private String content;
    private String room_id;
    private String tar_id;
    private String txcloud_id;
    private String video_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTar_id() {
        return tar_id;
    }

    public String getTxcloud_id() {
        return txcloud_id;
    }

    public String getVideo_id() {
        return video_id;
    }
}
