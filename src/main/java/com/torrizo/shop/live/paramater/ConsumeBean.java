/*
 * Wraps one ConsumePosition next to BaseRes's code; it stays null until filled.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of consumeDescriptionUrl.
 */
public class ConsumeBean extends BaseRes {
    private ConsumePosition consumePosition;

    public ConsumePosition getConsumePosition() {
        return consumePosition;
    }
}
