/*
 * Carries one user signature string, null until setUser_sig is called.
 */
package com.torrizo.shop.live.paramater;

public class UsersigRes {

    private String user_sig;

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }
}
