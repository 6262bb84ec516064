/*
 * Reuses SubmitOrderCardRes.CardsBean for each card entry. Next to BaseRes's code it carries an
 * error text, a description, the goods name and a path, all exposed only through getters.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of showCardsUrl: the card numbers and passwords of an order.
 */
public class CardPwdInfoRes extends BaseRes {
    private String error;
    private List<SubmitOrderCardRes.CardsBean> cards;
    private String descr;
    private String goods_name;
    private String path;

    public String getError() {
        return error;
    }

    public List<SubmitOrderCardRes.CardsBean> getCards() {
        return cards;
    }

    public String getDescr() {
        return descr;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPath() {
        return path;
    }
}
