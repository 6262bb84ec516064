/*
 * Plain holders for the reply that loads one circle post with its likers and its comments; they do
 * no work of their own and keep whatever values they are given. Most fields have no setter, so
 * they stay 0 or null unless they are set by reflection. The comments come two levels deep: each
 * CommentsBean holds its replies as ChildComments. The post's files reuse PageFindCircleRes's
 * ResBean, and ClickUsers is also used there for a post's liker avatars, so changing either type
 * changes both replies.
 */
package com.torrizo.shop.live.circleofmiao.model;

import com.torrizo.shop.live.paramater.BaseRes;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of findCommentsUrl: a circle post, its likers and its comments.
 */
public class FindCommentsRes extends BaseRes {
    /**
     * Null when the reply carries no post, so callers must check it before reading it.
     */
    private CircleBean circle;
    /**
     * The getter hands back this same list, not a copy, so a caller that edits it changes the
     * bean.
     */
    private List<ClickUsers> clickUsers;
    /**
     * Top-level comments only; their replies are in each entry's childComments.
     */
    private List<CommentsBean> comments;

    public CircleBean getCircle() {
        return circle;
    }

    public List<ClickUsers> getClickUsers() {
        return clickUsers;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Not Serializable, unlike the ItemsBean it mirrors, so it cannot be put into an Intent or
     * Bundle as it stands.
     */
    public static class CircleBean {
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
        private int clickQuantity;
        private int commentQuantity;
        /**
         * An int flag kept exactly as sent; nothing in this class interprets it.
         */
        private int isClick;
        /**
         * Same element type as a page item's res, so the two replies' file lists can be handed to
         * the same code.
         */
        private List<PageFindCircleRes.CirclePageBean.ItemsBean.ResBean> res;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getUserName() {
            return userName;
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

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getClickQuantity() {
            return clickQuantity;
        }

        public int getIsClick() {
            return isClick;
        }

        public int getCommentQuantity() {
            return commentQuantity;
        }

        public List<PageFindCircleRes.CirclePageBean.ItemsBean.ResBean> getRes() {
            return res;
        }
    }

    /**
     * Serializable because page items keep lists of it and are themselves Serializable; it must
     * stay so, or serializing an ItemsBean that holds such a list throws NotSerializableException.
     */
    public static class ClickUsers implements Serializable {
        private long id;
        private String img;

        public long getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        /**
         * The setters let a ClickUsers be built locally, for example to add the current user's
         * avatar to a liker list.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Fields with no getter, such as circleId, tarId and type, can be written through setters
     * where they have one but cannot be read back through this class.
     */
    public static class CommentsBean {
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
        /**
         * Null or empty when the comment has no replies; setChildComments swaps in the whole list.
         */
        private List<ChildComments> childComments;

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

        public long getParentId() {
            return parentId;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * The setters let a comment be built locally and added to the list without fetching the
         * reply again.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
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

        public List<ChildComments> getChildComments() {
            return childComments;
        }

        public void setChildComments(List<ChildComments> childComments) {
            this.childComments = childComments;
        }
    }

    /**
     * Same fields as CommentsBean but with no nested list, so replies nest only one level deep.
     */
    public static class ChildComments {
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

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * getTarName is the only reader of the target fields, so a reply can show the name of the
         * user it answers.
         */
        public String getTarName() {
            return tarName;
        }

        public long getParentId() {
            return parentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public void setTarName(String tarName) {
            this.tarName = tarName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
