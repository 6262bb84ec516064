/*
 * Adds giveCoin to BaseRes's code; giveCoin is 0 until filled.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of batchTransferUrl; giveCoin is the bonus granted with it.
 */
public class BatchTransferRes extends BaseRes {
    private int giveCoin;

    public int getGiveCoin() {
        return giveCoin;
    }
}
