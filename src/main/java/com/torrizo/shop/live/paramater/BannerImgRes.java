/*
 * Adds the banner list to BaseRes's result code; the list stays null until filled.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of bannerUrl: the home banners.
 */
public class BannerImgRes extends BaseRes {
    private List<BannerRes> banners;

    public List<BannerRes> getBanners() {
        return banners;
    }
}
