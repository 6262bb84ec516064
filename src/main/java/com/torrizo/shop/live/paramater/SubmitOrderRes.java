/*
 * Adds a read-only int delayHour and giveCoin to the common reply; both read 0 when absent.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of an order submit; giveCoin is the bonus granted with it.
 */
public class SubmitOrderRes extends BaseRes {
    private int delayHour;
    private int giveCoin;

    public int getDelayHour() {
        return delayHour;
    }

    public int getGiveCoin() {
        return giveCoin;
    }
}
