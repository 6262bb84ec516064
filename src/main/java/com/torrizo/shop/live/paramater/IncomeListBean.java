/*
 * Same two-level shape as IncomeDetailList: the reply holds IncomeList, which carries totalCount
 * and the IncomeListItem list.
 */
package com.torrizo.shop.live.paramater;

import java.util.List;

/**
 * Reply of incomeListUrl: the invited users.
 */
public class IncomeListBean extends BaseRes {
    private IncomeList incomeList;

    public IncomeList getIncomeList() {
        return incomeList;
    }

    /**
     * Both its fields are readable; incomeList may be null until filled.
     */
    public static class IncomeList {
        private int totalCount;
        private List<IncomeListItem> items;

        public int getTotalCount() {
            return totalCount;
        }

        public List<IncomeListItem> getItems() {
            return items;
        }
    }
}
