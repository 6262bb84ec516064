/*
 * Read-only record: every field has a getter and no setter, so nothing in this class ever changes
 * a value once it is filled.
 */
package com.torrizo.shop.live.paramater;

/**
 * One invited user and the income from them.
 */
public class IncomeListItem {
    private String nickname;
    private String avatar;
    private long invite_time;
    private double income_amount;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getInvite_time() {
        return invite_time;
    }

    public double getIncome_amount() {
        return income_amount;
    }
}
