/*
 * Read-only holder of one name; with no setter, nothing here assigns it.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of getInviteAlipayInfoUrl: the stored account holder name.
 */
public class InviteAlipayRes {
    private String name;

    public String getName() {
        return name;
    }
}
