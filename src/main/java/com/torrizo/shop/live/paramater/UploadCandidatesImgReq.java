/*
 * user_id, type and op_type can be both set and read, while time, create_time and md5 are
 * write-only; the two time fields are strings and the two type fields are ints.
 */
package com.torrizo.shop.live.paramater;

/**
 * Request of candidatesImgUploadUrl.
 */
public class UploadCandidatesImgReq {
    private String user_id;
    private String time;
    private String create_time;
    /**
     * type and op_type are plain ints with no range check, so any value passes through.
     */
    private int type;
    private int op_type;
    private String md5;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOp_type() {
        return op_type;
    }

    public void setOp_type(int op_type) {
        this.op_type = op_type;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
