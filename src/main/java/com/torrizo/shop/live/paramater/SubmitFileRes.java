package com.torrizo.shop.live.paramater;

/**
 * Reply of a file submit.
 */
public class SubmitFileRes extends BaseRes {
}
