/*
 * One batch transfer from a transferring user to a receiving user, each given by a numeric id and
 * a name, with a list of BatchTransferReq entries. Every field except timestamp and md5 can be
 * both set and read; those two are write-only and are text.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Request of batchTransferUrl.
 */
public class SubmitBatchTransferReq {
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here.
     */
    private List<BatchTransferReq> transferInfos;
    /**
     * Ids are longs and read 0 when never set.
     */
    private long receive_user_id;
    private String receive_user_name;
    private long transfer_user_id;
    private String transfer_user_name;
    private String timestamp;
    private String md5;

    public List<BatchTransferReq> getTransferInfos() {
        return transferInfos;
    }

    public void setTransferInfos(List<BatchTransferReq> transferInfos) {
        this.transferInfos = transferInfos;
    }

    public long getReceive_user_id() {
        return receive_user_id;
    }

    public void setReceive_user_id(long receive_user_id) {
        this.receive_user_id = receive_user_id;
    }

    public String getReceive_user_name() {
        return receive_user_name;
    }

    public void setReceive_user_name(String receive_user_name) {
        this.receive_user_name = receive_user_name;
    }

    public long getTransfer_user_id() {
        return transfer_user_id;
    }

    public void setTransfer_user_id(long transfer_user_id) {
        this.transfer_user_id = transfer_user_id;
    }

    public String getTransfer_user_name() {
        return transfer_user_name;
    }

    public void setTransfer_user_name(String transfer_user_name) {
        this.transfer_user_name = transfer_user_name;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
