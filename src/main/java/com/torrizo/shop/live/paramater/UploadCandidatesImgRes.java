/*
 * Read-only status text, an int candidate_count that reads 0 when absent, and an imgUrl string
 * that is null when unset.
 */
package com.torrizo.shop.live.paramater;

/**
 * Reply of candidatesImgUploadUrl; ret "1" means success.
 */
public class UploadCandidatesImgRes {
    private String ret;
    private int candidate_count;
    private String imgUrl;

    public String getRet() {
        return ret;
    }

    public int getCandidate_count() {
        return candidate_count;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
