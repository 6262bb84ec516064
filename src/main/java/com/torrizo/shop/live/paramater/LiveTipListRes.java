/*
 * Extends the common reply with a list of prompts, each holding an int type, its text and two
 * second counts; every field is read-only, and the list getter returns null when nothing filled
 * it.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of promptMessageUrl: the live-room prompts, one per type.
 */
public class LiveTipListRes extends BaseRes {
    private List<PromptMessageBean> promptMessage;

    public List<PromptMessageBean> getPromptMessage() {
        return promptMessage;
    }

    /**
     * A prompt: its text, how long it stays and when it goes.
     */
    public static class PromptMessageBean {
        private int type;
        private String content;
        /**
         * Both second counts are ints and read 0 when absent.
         */
        private int stop_seconds;
        private int disappear_seconds;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getStop_seconds() {
            return stop_seconds;
        }

        public int getDisappear_seconds() {
            return disappear_seconds;
        }
    }
}
