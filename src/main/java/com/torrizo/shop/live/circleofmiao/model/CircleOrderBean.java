/*
 * Only orderPage is read; message is filled by parsing but has no getter.
 */
package com.torrizo.shop.live.circleofmiao.model;

/**
 * Reply of pageFindCircleOrderUrl: the user's won orders that can be posted to the circle.
 */
public class CircleOrderBean {
    private String message;
    private OrderPageBean orderPage;

    public OrderPageBean getOrderPage() {
        return orderPage;
    }
}
