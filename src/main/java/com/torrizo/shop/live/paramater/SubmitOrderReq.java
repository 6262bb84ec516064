/*
 * orderId, tel, realName and address can be read but have no setters here, while timestamp and md5
 * are write-only; every field starts at its default value, 0 or null.
 */
package com.torrizo.shop.live.paramater;

/**
 * Request of submitOrderAddressUrl.
 */
public class SubmitOrderReq {
    private long orderId;
    private String tel;
    private String realName;
    private String address;
    private int timestamp;
    private String md5;

    public long getOrderId() {
        return orderId;
    }

    public String getTel() {
        return tel;
    }

    public String getRealName() {
        return realName;
    }

    public String getAddress() {
        return address;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
