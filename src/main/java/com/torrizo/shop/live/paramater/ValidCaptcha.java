/*
 * Adds a phone string to the common BaseRes reply fields.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of validCaptchaUrl.
 */
public class ValidCaptcha extends BaseRes {
    private String phone;
}
