/*
 * Read-only entry of IncomeDetailList.DetailList's items, holding who (nickname, avatar), when
 * (time, as text), which kind (type) and how much (amount_money).
 */
package com.torrizo.shop.live.paramater;

/**
 * One withdraw record. Type 0 is income, any other type a withdrawal.
 */
public class DetailListItem {
    private String nickname;
    private String avatar;
    private String time;
    private int type;
    /**
     * A double, returned as stored.
     */
    private double amount_money;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public double getAmount_money() {
        return amount_money;
    }
}
