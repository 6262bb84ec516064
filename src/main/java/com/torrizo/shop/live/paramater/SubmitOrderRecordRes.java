/*
 * Nests three levels: the common reply holds a SubmitOrderRecordBean, which holds a list of
 * ItemsBean, one per order with its goods and order ids. Any level can be null when absent, so
 * callers check each one before going down.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of submitOrderRecordUrl: the orders of a winner.
 */
public class SubmitOrderRecordRes extends BaseRes {
    private SubmitOrderRecordBean submitOrderRecord;

    public SubmitOrderRecordBean getSubmitOrderRecord() {
        return submitOrderRecord;
    }

    public static class SubmitOrderRecordBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String name;
            private long goodsId;
            private long orderId;
            /**
             * isCard and isBlack are int flags, not booleans.
             */
            private int isCard;
            private int isBlack;

            public String getName() {
                return name;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public long getOrderId() {
                return orderId;
            }

            public int getIsCard() {
                return isCard;
            }

            public int getIsBlack() {
                return isBlack;
            }
        }
    }
}
