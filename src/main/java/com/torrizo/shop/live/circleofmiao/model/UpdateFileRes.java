/*
 * Holds the URL returned after a file upload; callers copy it into an UpdateFileBean.
 */
package com.torrizo.shop.live.circleofmiao.model;

import com.torrizo.shop.live.paramater.BaseRes;

/**
 * Reply of uploadFileUrl and anchorLifePhotoUploadUrl: the stored file's URL.
 */
public class UpdateFileRes extends BaseRes {
    private String url;

    public String getUrl() {
        return url;
    }
}
