/*
 * Adds two int coin counts to BaseRes's code; both stay 0 until filled and are read through
 * getters.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of golGoodsPrizeUrl: coins from the exchange and the bonus granted with it.
 */
public class GolGoodsPrizeRes extends BaseRes {
    private int exchange_coin;
    private int giveCoin;

    public int getExchange_coin() {
        return exchange_coin;
    }

    public int getGiveCoin() {
        return giveCoin;
    }
}
