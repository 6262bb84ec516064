/*
 * Read-only result code kept as text, so callers compare strings.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of liveReportUrl; ret "1" means success.
 */
public class LiveReportRes {
    private String ret;

    public String getRet() {
        return ret;
    }
}
