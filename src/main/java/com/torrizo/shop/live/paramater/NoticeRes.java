/*
 * Adds one message text to the common BaseRes fields.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of adsStatisticsUrl.
 */
public class NoticeRes extends BaseRes {
    private String message;
}
