/*
 * Describes a paged list of lucky-order items as a serializable object tree. LuckyRes carries
 * type, code and error plus one LuckyOrderPageBean, which holds paging counters and a list of
 * ItemsBean records. Every class has plain getters and setters with no validation, so unset
 * numbers read as zero, and unset strings and the list read as null.
 */
package com.torrizo.shop.live.paramater;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields makes previously serialized forms fail to deserialize.
 */
public class LuckyRes implements Serializable {
    private int type;

    public LuckyOrderPageBean getLuckyOrderPage() {
        return luckyOrderPage;
    }

    public void setLuckyOrderPage(LuckyOrderPageBean luckyOrderPage) {
        this.luckyOrderPage = luckyOrderPage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * code and error get only Java defaults: code reads 0 and error null until set.
     */
    private int code;
    private String error;

    private LuckyOrderPageBean luckyOrderPage;

    /**
     * Static, so it can be serialized without an enclosing LuckyRes instance; a non-static inner
     * class would also pull its outer object into serialization.
     */
    public static class LuckyOrderPageBean implements Serializable{

        private int totalCount;
        private int pageSize;
        private int pageIndex;
        private int nextPage;
        /**
         * Serializing this bean also serializes the list, so the runtime List must itself be
         * Serializable, as ArrayList is; otherwise writeObject throws NotSerializableException.
         */
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean; it
         * is null until setItems runs.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One record in items, holding ids, names, an image and state values for a single entry;
         * all numeric fields default to zero.
         */
        public static class ItemsBean implements Serializable{

            private long gainerId;
            private long goodsId;
            private String gainerName;
            private String goodsName;
            private String luckyNo;
            private int state;
            private int deliverMethod;

            /**
             * An int, not a boolean, so any integer value is accepted as is.
             */
            private int isBlackList;

            private long luckyId;
            /**
             * id, luckyId and orderId are separate long fields, each set on its own; setting one
             * does not touch the others.
             */
            private long id;
            private String goodsImg;
            /**
             * Also an int, read and written unchanged by getIscard and setIscard.
             */
            private int iscard;
            private long orderId;
            private int userQuantity;

            /**
             * toUserId and receiveName are declared apart from the other fields but are ordinary
             * properties like the rest.
             */
            private long toUserId;
            private String receiveName;

            public long getToUserId() {
                return toUserId;
            }

            public void setToUserId(long toUserId) {
                this.toUserId = toUserId;
            }

            public String getReceiveName() {
                return receiveName;
            }

            public void setReceiveName(String receiveName) {
                this.receiveName = receiveName;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getLuckyId() {
                return luckyId;
            }

            public void setLuckyId(long luckyId) {
                this.luckyId = luckyId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public long getGainerId() {
                return gainerId;
            }

            public void setGainerId(long gainerId) {
                this.gainerId = gainerId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public String getGainerName() {
                return gainerName;
            }

            public void setGainerName(String gainerName) {
                this.gainerName = gainerName;
            }



            public int getUserQuantity() {
                return userQuantity;
            }

            public void setUserQuantity(int userQuantity) {
                this.userQuantity = userQuantity;
            }

            public String getLuckyNo() {
                return luckyNo;
            }

            public void setLuckyNo(String luckyNo) {
                this.luckyNo = luckyNo;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getIscard() {
                return iscard;
            }

            public void setIscard(int iscard) {
                this.iscard = iscard;
            }

            public int getDeliverMethod() {
                return deliverMethod;
            }

            public void setDeliverMethod(int deliverMethod) {
                this.deliverMethod = deliverMethod;
            }

            public int getIsBlackList() {
                return isBlackList;
            }

            public void setIsBlackList(int isBlackList) {
                this.isBlackList = isBlackList;
            }
        }
    }

}
