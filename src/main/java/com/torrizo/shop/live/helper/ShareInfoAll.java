/*
 * Adds the list of share texts to BaseRes's result code.
 */
package com.torrizo.shop.live.helper;

import com.torrizo.shop.live.paramater.BaseRes;
import java.util.List;

/**
 * Reply of shareContentUrl.
 */
public class ShareInfoAll extends BaseRes {
    /**
     * Stays null unless the reply fills it.
     */
    private List<ShareContent> shareContent;

    public List<ShareContent> getShareContent() {
        return shareContent;
    }
}
