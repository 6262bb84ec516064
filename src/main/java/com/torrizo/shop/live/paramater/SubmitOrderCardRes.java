/*
 * Carries an exchanged order's cards together with error and desc texts, an int delayHour and an
 * int giveCoin. CardsBean implements Serializable, so each card can be written into a Bundle or an
 * Intent extra.
 */
package com.torrizo.shop.live.paramater;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of EXCHANGE_CARD_URL: the cards of an exchanged order. Passed to the success screen as an
 * extra.
 */
public class SubmitOrderCardRes extends BaseRes {
    /**
     * error, desc and cards have setters as well as getters, so a caller can overwrite them after
     * the reply is read.
     */
    private String error;
    private String desc;
    private int delayHour;
    private int giveCoin;
    private List<CardsBean> cards;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDelayHour() {
        return delayHour;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    /**
     * One card: number and password.
     */
    public static class CardsBean implements Serializable {
        /**
         * Both card fields are read-only strings.
         */
        private String card_no;
        private String card_mi;

        public String getCard_no() {
            return card_no;
        }

        public String getCard_mi() {
            return card_mi;
        }
    }
}
