/*
 * Does not extend BaseRes: its code is a String rather than BaseRes's int, and the version details
 * sit in appVersion.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of appVersionUrl. The code is read as text.
 */
public class AppVersionDataRes {
    private String code;
    private AppVersionRes appVersion;

    public String getCode() {
        return code;
    }

    public AppVersionRes getAppVersion() {
        return appVersion;
    }
}
