package com.torrizo.shop.live.paramater;

/**
 * Reply of feedbackUploadUrl.
 */
public class UpdateAdviceRes extends BaseRes {
}
