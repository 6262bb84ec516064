/*
 * Holds the id of a newly created circle post, which stays 0 unless the reply sets it.
 */
package com.torrizo.shop.live.circleofmiao.model;

import com.torrizo.shop.live.paramater.BaseRes;

/**
 * Reply of releaseUrl: the new circle post's id.
 */
public class UpdateReleaseRes extends BaseRes {
    private long id;

    public long getId() {
        return id;
    }
}
