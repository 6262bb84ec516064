/*
 * Adds an int gold count and a goodsImg text to BaseRes's code, both read through getters.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of EXCHANGE_INFO_URL: the gold an order exchanges for and the goods image.
 */
public class GoodsExchangeInfoRes extends BaseRes {
    private int gold;
    private String goodsImg;

    public int getGold() {
        return gold;
    }

    public String getGoodsImg() {
        return goodsImg;
    }
}
