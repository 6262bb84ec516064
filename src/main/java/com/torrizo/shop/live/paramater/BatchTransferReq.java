/*
 * Holds one goods id and order id pair; it has setters but no getters.
 */
package com.torrizo.shop.live.paramater;

/**
 * One order in a batch transfer.
 */
public class BatchTransferReq {
    private long goodsId;
    private long orderId;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
