/*
 * Holds the single count from the order-quantity reply; it has no setter, so it stays 0 unless set
 * by reflection.
 */
package com.torrizo.shop.live.circleofmiao.model;

import com.torrizo.shop.live.paramater.BaseRes;

/**
 * Reply of circleOrderQuantityUrl: how many won orders can still be posted.
 */
public class GetCircleOrderQuantityRes extends BaseRes {
    private int quantity;

    public int getQuantity() {
        return quantity;
    }
}
