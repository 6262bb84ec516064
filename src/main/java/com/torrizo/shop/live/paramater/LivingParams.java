/*
 * Holds the settings for entering or creating a live room, such as anchor, room, product, audience
 * and schedule values, and is built through the nested LivingBuilder. Each of the builder's fluent
 * setters stores one value and returns the builder, and build copies every value into a new
 * LivingParams through the private constructor. Values that are never set keep Java defaults: null
 * strings, false flags and zero numbers. After building, only isSMLive and privacyWord can be
 * changed.
 */
package com.torrizo.shop.live.paramater;

public class LivingParams {
    private String anchorHeadUrl;//主播头像
    private boolean isCreateRoom;//是否创建房间
    private long anchorId;//主播Id
    private String anchorName;//主播姓名
    private boolean isFastInRoom;//是否快速进入直播间
    private long roomId;//直播间Id
    private long productId;//商品Id
    private String productName;//商品名称
    private long audienceNum;//观众人数
    private long totalSchedule;//总点播
    private long currentSchedule;//当前点播
    private long totalTicket;//总节数
    private short flag;
    private long onePrice;
    private boolean isSMLive;//是否是娱模直播
    private String privacyWord;


    /**
     * Private, so build is the only way to create an instance; it copies every builder field one
     * by one, so a field added to both classes must also be copied here or it stays at its
     * default.
     */
    private LivingParams(LivingBuilder builder) {
        this.anchorHeadUrl = builder.anchorHeadUrl;
        this.isCreateRoom = builder.isCreateRoom;
        this.anchorId = builder.anchorId;
        this.anchorName = builder.anchorName;
        this.isFastInRoom = builder.isFastInRoom;
        this.roomId = builder.roomId;
        this.productId = builder.productId;
        this.productName = builder.productName;
        this.audienceNum = builder.audienceNum;
        this.totalSchedule = builder.totalSchedule;
        this.currentSchedule = builder.currentSchedule;
        this.totalTicket = builder.totalTicket;
        this.flag = builder.flag;
        this.onePrice = builder.onePrice;
        this.isSMLive = builder.isSMLive;
        this.privacyWord = builder.privacyWord;
    }

    /**
     * A builder can be reused: each build call snapshots its current values into a separate
     * LivingParams, and later builder calls do not change objects already built.
     */
    public static class LivingBuilder {
        private String anchorHeadUrl;//主播头像
        private boolean isCreateRoom;//是否创建房间
        private long anchorId;//主播Id
        private String anchorName;//主播姓名
        private boolean isFastInRoom;//是否快速进入直播间
        private long roomId;//直播间Id
        private long productId;//商品Id
        private String productName;//商品名称
        private long audienceNum;//观众人数
        private long totalSchedule;//总点播
        private long currentSchedule;//当前点播
        private long totalTicket;//总节数
        /**
         * Stored as a short, so an int literal must be cast, as in flag((short) 1).
         */
        private short flag;
        private long onePrice;
        private boolean isSMLive;//是否是娱模直播
        private String privacyWord;//悄悄话

        public LivingBuilder() {
        }

        /**
         * Sets anchorHeadUrl; the method name differs from the field it fills.
         */
        public LivingBuilder headUrl(String headUrl) {
            this.anchorHeadUrl = headUrl;
            return this;
        }

        public LivingBuilder isCreateRoom(boolean isCreateRoom) {
            this.isCreateRoom = isCreateRoom;
            return this;
        }

        public LivingBuilder anchorId(long anchorId) {
            this.anchorId = anchorId;
            return this;
        }

        public LivingBuilder anchorName(String anchorName) {
            this.anchorName = anchorName;
            return this;
        }

        public LivingBuilder isFastInRoom(boolean isFastInRoom) {
            this.isFastInRoom = isFastInRoom;
            return this;
        }


        public LivingBuilder roomId(long roomId) {
            this.roomId = roomId;
            return this;
        }


        public LivingBuilder productId(long productId) {
            this.productId = productId;
            return this;
        }

        public LivingBuilder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public LivingBuilder audienceNum(long audienceNum) {
            this.audienceNum = audienceNum;
            return this;
        }

        public LivingBuilder totalSchedule(long totalSchedule) {
            this.totalSchedule = totalSchedule;
            return this;
        }

        public LivingBuilder currentSchedule(long currentSchedule) {
            this.currentSchedule = currentSchedule;
            return this;
        }

        public LivingBuilder totalTicket(long totalTicket) {
            this.totalTicket = totalTicket;
            return this;
        }

        public LivingBuilder flag(short flag) {
            this.flag = flag;
            return this;
        }

        public LivingBuilder onePrice(long onePrice) {
            this.onePrice = onePrice;
            return this;
        }

        public LivingBuilder isSMLive(boolean isSMLive) {
            this.isSMLive = isSMLive;
            return this;
        }

        public LivingBuilder privacyWord(String privacyWord) {
            this.privacyWord = privacyWord;
            return this;
        }

        /**
         * Creates a new object on every call, e.g. calling build twice yields two distinct
         * instances with equal values.
         */
        public LivingParams build() {
            LivingParams livingParams = new LivingParams(this);
            return livingParams;
        }
    }


    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public boolean isCreateRoom() {
        return isCreateRoom;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public boolean isFastInRoom() {
        return isFastInRoom;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getAudienceNum() {
        return audienceNum;
    }

    public long getTotalSchedule() {
        return totalSchedule;
    }

    public long getCurrentSchedule() {
        return currentSchedule;
    }

    public long getTotalTicket() {
        return totalTicket;
    }

    /**
     * No setter exists for flag, so its value is fixed once build runs.
     */
    public short getFlag() {
        return flag;
    }

    public long getOnePrice() {
        return onePrice;
    }

    public boolean isSMLive() {
        return isSMLive;
    }

    /**
     * One of two setters on the built object; a change here is visible to every holder of this
     * instance.
     */
    public void setSMLive(boolean SMLive) {
        isSMLive = SMLive;
    }

    public String getPrivacyWord() {
        return privacyWord;
    }

    /**
     * Replaces privacyWord on the built object; the value is stored as given, null included.
     */
    public void setPrivacyWord(String privacyWord) {
        this.privacyWord = privacyWord;
    }
}
