/*
 * Common reply plus one StartAdDTO; the getter returns null when no ad object was set.
 */
package com.torrizo.shop.live.paramater;

import com.torrizo.shop.live.dto.StartAdDTO;

/**
 * Reply of loadingImgUrl: the start-up ad.
 */
public class LoadingDataRes extends BaseRes {
    private StartAdDTO loadingImg;

    public StartAdDTO getLoadingImg() {
        return loadingImg;
    }
}
