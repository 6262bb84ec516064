/*
 * Holds one page of circle posts: a total count and the page's items, each with its files, liker
 * avatars and newest comments. ItemsBean is the object the rest of the app passes around, so it
 * and every element type it lists (ResBean, FindCommentsRes.ClickUsers, NewestThreeCommentBean)
 * are Serializable. Its setters let the app change a post in place after a like or comment, or
 * build one locally, instead of reloading the page.
 */
package com.torrizo.shop.live.circleofmiao.model;

import com.torrizo.shop.live.paramater.BaseRes;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of pageFindCircleUrl: a page of circle posts.
 */
public class PageFindCircleRes extends BaseRes {
    /**
     * Null when the reply carries no page.
     */
    private CirclePageBean circlePage;

    public CirclePageBean getCirclePage() {
        return circlePage;
    }

    public static class CirclePageBean {
        /**
         * Total posts across all pages, not the size of items; compare the two to tell whether
         * more pages remain, for example totalCount 25 with 10 items already loaded leaves 15.
         */
        private int totalCount;
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * The same list object is returned each time; adding or removing items through it changes
         * this page.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One circle post. canSendZan is local: true until a like request is sent, and set back by
         * its reply.
         */
        public static class ItemsBean implements Serializable {
            private long id;
            private long userId;
            private String userName;
            private String userHeadImg;
            private long createTime;
            private String content;
            private long goodsId;
            private String goodsName;
            private String goodsImg;
            private long orderId;
            /**
             * clickQuantity, commentQuantity and isClick have setters so a like or comment can
             * update the counts shown, for example 4 likes becoming 5, without loading the page
             * again.
             */
            private int clickQuantity;
            private int commentQuantity;
            private int isClick;
            private List<ResBean> res;
            /**
             * Reuses FindCommentsRes.ClickUsers, which is Serializable for that reason.
             */
            private List<FindCommentsRes.ClickUsers> clickUserImgs;
            /**
             * Despite its name, the list's length is whatever the reply or a setter supplies;
             * nothing here caps it at three.
             */
            private List<NewestThreeCommentBean> newestThreeComment;
            /**
             * The initializer runs only when an instance is created through its constructor, so
             * each newly built item starts able to send a like.
             */
            private boolean canSendZan = true;

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public long getOrderId() {
                return orderId;
            }

            public int getClickQuantity() {
                return clickQuantity;
            }

            public void setClickQuantity(int clickQuantity) {
                this.clickQuantity = clickQuantity;
            }

            public int getCommentQuantity() {
                return commentQuantity;
            }

            public void setCommentQuantity(int commentQuantity) {
                this.commentQuantity = commentQuantity;
            }

            public int getIsClick() {
                return isClick;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public List<ResBean> getRes() {
                return res;
            }

            public List<FindCommentsRes.ClickUsers> getClickUserImgs() {
                return clickUserImgs;
            }

            public void setClickUserImgs(List<FindCommentsRes.ClickUsers> clickUserImgs) {
                this.clickUserImgs = clickUserImgs;
            }

            public List<NewestThreeCommentBean> getNewestThreeComment() {
                return newestThreeComment;
            }

            public void setNewestThreeComment(List<NewestThreeCommentBean> newestThreeComment) {
                this.newestThreeComment = newestThreeComment;
            }

            /**
             * Check and clear this before sending a like request so that a second tap cannot send
             * one again while the first is still pending.
             */
            public boolean isCanSendZan() {
                return canSendZan;
            }

            public void setCanSendZan(boolean canSendZan) {
                this.canSendZan = canSendZan;
            }

            /**
             * Setters for the identity and goods fields let an item be built locally with the same
             * shape as one from the reply.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserHeadImg(String userHeadImg) {
                this.userHeadImg = userHeadImg;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public void setRes(List<ResBean> res) {
                this.res = res;
            }

            /**
             * A file of the post: type (1 = image, 2 = video) and URL.
             */
            public static class ResBean implements Serializable {
                private int type;
                private String url;

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * One of the newest comments shown under a post.
             */
            public static class NewestThreeCommentBean implements Serializable {
                private long id;
                private long circleId;
                private long parentId;
                private long userId;
                private String userName;
                private String userHeadImg;
                private long tarId;
                private String tarName;
                private long createTime;
                private String content;
                private int type;

                public void setId(long id) {
                    this.id = id;
                }

                public void setCircleId(long circleId) {
                    this.circleId = circleId;
                }

                public void setParentId(long parentId) {
                    this.parentId = parentId;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public void setUserHeadImg(String userHeadImg) {
                    this.userHeadImg = userHeadImg;
                }

                public void setTarId(long tarId) {
                    this.tarId = tarId;
                }

                public void setTarName(String tarName) {
                    this.tarName = tarName;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUserName() {
                    return userName;
                }

                public String getTarName() {
                    return tarName;
                }

                public String getContent() {
                    return content;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
