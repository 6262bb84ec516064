/*
 * Status text plus a list of HeadImgRes, both read-only; the list getter returns null when nothing
 * filled it.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of a head image upload; ret "1" means success.
 */
public class UpdateHeadImgRes {
    private String ret;
    private List<HeadImgRes> data;

    public String getRet() {
        return ret;
    }

    public List<HeadImgRes> getData() {
        return data;
    }
}
