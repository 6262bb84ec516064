/*
 * Holds one parsed field; getHours is its only accessor.
 */
package com.torrizo.shop.live.circleofmiao.model;

/**
 * Reply of circlePublishedLimitUrl: hours until the user may post again.
 */
public class CirclePublishedLimit {
    private int hours;

    public int getHours() {
        return hours;
    }
}
