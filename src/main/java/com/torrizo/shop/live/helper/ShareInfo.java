package com.torrizo.shop.live.helper;

import java.util.List;

/**
 * Share texts: openings to pick from, and a closing text.
 */
public class ShareInfo {
    private List<String> description1;
    private String description2;

    public List<String> getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }
}
