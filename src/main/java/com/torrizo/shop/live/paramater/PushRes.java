/*
 * Pairs a text status with a list of PushDataRes; the list getter returns null when nothing filled
 * it.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of pushUrl; ret "1" means success.
 */
public class PushRes {
    private String ret;
    private List<PushDataRes> data;

    public String getRet() {
        return ret;
    }

    public List<PushDataRes> getData() {
        return data;
    }
}
