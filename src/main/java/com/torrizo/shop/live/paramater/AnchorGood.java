/*
 * Carries BaseRes's code plus a list of goods; the nested AnchorGoods holds each item's id, name
 * and limit fields.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of anchorGoodsUrl: the goods an anchor can show.
 */
public class AnchorGood extends BaseRes {
    private List<AnchorGoods> anchorGoods;

    public List<AnchorGoods> getAnchorGoods() {
        return anchorGoods;
    }

    /**
     * Read-only entry with getters and no setters; is_limited and limited_num are ints that stay 0
     * until filled.
     */
    public static class AnchorGoods {
        private long goods_id;
        private String goods_name;
        private int is_limited;
        private int limited_num;

        public long getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getIs_limited() {
            return is_limited;
        }

        public int getLimited_num() {
            return limited_num;
        }
    }
}
