package com.torrizo.shop.live.paramater;

/**
 * Reply of sendCaptchaUrl.
 */
public class GetCodeRes extends BaseRes {
}
