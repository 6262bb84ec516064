/*
 * Carries one head image URL string, null until setHead_url is called.
 */
package com.torrizo.shop.live.paramater;

public class HeadImgRes {

    private String head_url;

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
