/*
 * Holds the published-orders reply: a code, then a page whose items describe announced and
 * still-running draws. Only Item has setters, for remainTime and endTime, so a list can keep
 * counting down locally without fetching it again.
 */
package com.torrizo.shop.live.common;

import java.util.List;

/**
 * Beans of the winners announcement (publishedOrderPageUrl).
 */
public class GoodsAsyncTask {

    /**
     * Reply of publishedOrderPageUrl: a page of announced and upcoming draws.
     */
    public static class PublishedOrders {
        /**
         * The reply's status code, kept as received; read it before using userPage.
         */
        private int code;
        /**
         * Null when the reply carries no page.
         */
        private UserPage userPage;

        public int getCode() {
            return code;
        }

        public UserPage getUserPage() {
            return userPage;
        }
    }

    public static class UserPage {
        /**
         * totalCount, pageIndex and pageSize have no getters, so only items can be read from a
         * page.
         */
        private int totalCount;
        private int pageIndex;
        private int pageSize;
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * One draw. remainTime is the time left in milliseconds, 0 once announced; endTime is set
     * locally from it.
     */
    public static class Item {
        private long goodsId;
        private long orderId;
        private long anchorId;
        private String name;
        private String goodsImg;
        /**
         * An int state kept as received; nothing in this class interprets it.
         */
        private int state;
        private String gainerName;
        private int userQuantity;
        /**
         * Kept as text, exactly as the server formats it, not as a number.
         */
        private String publishedTime;
        private String prompt;
        /**
         * For example 90000 means 90 seconds left; 0 means the draw has been announced.
         */
        private long remainTime;
        private long endTime;

        public long getGoodsId() {
            return goodsId;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getAnchorId() {
            return anchorId;
        }

        public String getName() {
            return name;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getState() {
            return state;
        }

        public String getGainerName() {
            return gainerName;
        }

        public int getUserQuantity() {
            return userQuantity;
        }

        public String getPublishedTime() {
            return publishedTime;
        }

        public String getPrompt() {
            return prompt;
        }

        public long getRemainTime() {
            return remainTime;
        }

        /**
         * Lets a countdown lower the time left locally, reaching 0 when the draw ends.
         */
        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * endTime is local only; the reply does not supply it, so it stays 0 until it is set.
         */
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
