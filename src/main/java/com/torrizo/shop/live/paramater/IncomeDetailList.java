/*
 * Nests the page in two levels: the reply holds a DetailList, which holds totalCount and the
 * DetailListItem list.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of incomeDetailListUrl.
 */
public class IncomeDetailList extends BaseRes {
    private DetailList detailList;

    public DetailList getDetailList() {
        return detailList;
    }

    /**
     * May be null until filled, so callers check it before reading items.
     */
    public static class DetailList {
        private int totalCount;
        private List<DetailListItem> items;

        public List<DetailListItem> getItems() {
            return items;
        }
    }
}
