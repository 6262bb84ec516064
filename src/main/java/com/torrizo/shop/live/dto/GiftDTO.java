/*
 * Holds one gift's catalogue data (prices, display positions, image and animation references) as a
 * LitePal-persisted, Java-serializable bean. Its only logic is its natural ordering: compareTo
 * sorts gifts by display_pos_android alone, largest first.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class GiftDTO extends DataSupport implements Serializable, Comparable<GiftDTO> {

    /**
     * Fixed stream identifier; changing it makes GiftDTO instances serialized before the change
     * fail to deserialize.
     */
    private static final long serialVersionUID = -4680022953381081181L;
    private long giftId;
    private String name;
    private long diamond;
    private long coin;
    private int zhekou;
    private long exp;
    /**
     * display_pos plays no part in ordering; only the Android position below does.
     */
    private long display_pos;
    private short support_combo;
    private long display_pos_android;
    private String icon;
    private String anima;
    private String sendIcon;
    private String chatIcon;

    public long getDisplay_pos_android() {
        return display_pos_android;
    }

    public void setDisplay_pos_android(long display_pos_android) {
        this.display_pos_android = display_pos_android;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public int getZhekou() {
        return zhekou;
    }

    public void setZhekou(int zhekou) {
        this.zhekou = zhekou;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getDisplay_pos() {
        return display_pos;
    }

    public void setDisplay_pos(long display_pos) {
        this.display_pos = display_pos;
    }

    public short getSupport_combo() {
        return support_combo;
    }

    public void setSupport_combo(short support_combo) {
        this.support_combo = support_combo;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAnima() {
        return anima;
    }

    public void setAnima(String anima) {
        this.anima = anima;
    }

    public String getSendIcon() {
        return sendIcon;
    }

    public void setSendIcon(String sendIcon) {
        this.sendIcon = sendIcon;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    /**
     * Reverses the usual order by calling compareTo on the other gift's position, so sorting is
     * descending. With this=3 and o=7, Long(7).compareTo(3) is positive, which places the gift at
     * 7 first. Equal positions compare as 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(GiftDTO o) {
        return ((Long) o.getDisplay_pos_android()).compareTo(getDisplay_pos_android());
    }
}
