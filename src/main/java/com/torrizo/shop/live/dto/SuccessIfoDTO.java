/*
 * Flat, storable form of one AccountDetailResponse: extending DataSupport lets LitePal keep it as
 * a table row, and setDTO fills every column from a response before it is saved.
 */
package com.torrizo.shop.live.dto;

import java.io.Serializable;

import app.live.gift.AccountDetailResponse;

import org.litepal.crud.DataSupport;

/**
 * A stored copy of one AccountDetailResponse shown by AutoVerticalScrollView; SuccessIfoDao keeps
 * the latest 20.
 */
public class SuccessIfoDTO extends DataSupport implements Serializable {

    private String name;

    /**
     * the response's id; named so it does not clash with the row id
     */
    private long accountId;

    private String nick;

    /**
     * the BigInteger balance in decimal
     */
    private String balance;

    private long score;

    private String remark;

    /**
     * Copies every field of the response.
     */
    public void setDTO(AccountDetailResponse response) {
        this.name = response.getName();
        this.accountId = response.getId();
        this.nick = response.getNick();
        // A null response or null balance throws NullPointerException here, after name, accountId
        // and nick have already been copied.
        this.balance = response.getBalance().toString();
        this.score = response.getScore();
        this.remark = response.getRemark();
    }
}
