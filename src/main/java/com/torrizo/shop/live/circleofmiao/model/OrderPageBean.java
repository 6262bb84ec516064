/*
 * Holds one page of prize-winning order records together with the paging numbers around it: the
 * page size, the current page index and the index of the next page. The list starts empty rather
 * than null, so callers that read it before any setter runs get a list they can iterate. The list
 * setter replaces the whole list. Each record is a non-static inner OrderPageItem, so creating one
 * directly needs an enclosing OrderPageBean instance. Both classes are Serializable, so a page can
 * be passed as a single object.
 */
package com.torrizo.shop.live.circleofmiao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：中奖记录的封装类
 */
public class OrderPageBean implements Serializable {
    //分页排序列表
    private List<OrderPageItem> items = new ArrayList<>();
    //每页数据个数
    private int pageSize;
    //当前页码
    private int pageIndex;
    //下一页页码
    private int nextPage;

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
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * page.
     */
    public List<OrderPageItem> getItem() {
        return items;
    }

    /**
     * Stores the given reference as it is; passing null replaces the default empty list with null.
     */
    public void setItem(List<OrderPageItem> items) {
        this.items = items;
    }

    /**
     * Because this is an inner class, each item keeps a hidden reference to its OrderPageBean, and
     * Java serialization of an item also writes that outer bean.
     */
    public class OrderPageItem implements Serializable{
        //ID
        private long id;
        //订单ID
        private long orderId;
        //中奖的ID
        private long gainerId;
        //中奖的名称
        private String gainerName;
        //活动商品商品ID
        private long goodsId;
        //活动商品名称
        private String goodsName;
        //用户数量
        private int userQuantity;
        //中奖的幸运号码
        private String luckyNo;
        //图片地址
        private String goodsImg;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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
    }
}
