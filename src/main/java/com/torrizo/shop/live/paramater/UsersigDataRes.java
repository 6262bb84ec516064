/*
 * Status text plus a list of UsersigRes entries, both read-only; the list getter returns null when
 * nothing filled it.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of the IM signature request; ret "1" means success.
 */
public class UsersigDataRes {
    private String ret;
    private List<UsersigRes> data;

    public String getRet() {
        return ret;
    }

    public List<UsersigRes> getData() {
        return data;
    }
}
