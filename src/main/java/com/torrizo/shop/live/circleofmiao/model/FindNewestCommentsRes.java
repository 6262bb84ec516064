/*
 * Holds the list of newest comments and likes made on the user's own circle posts, with each
 * entry's post id and goods image, so an entry can lead back to its post.
 */
package com.torrizo.shop.live.circleofmiao.model;

import com.torrizo.shop.live.paramater.BaseRes;
import java.util.List;

/**
 * Reply of findNewestCommentsUrl: the newest comments on the user's posts.
 */
public class FindNewestCommentsRes extends BaseRes {
    /**
     * Null when the reply has no list; callers must check it before iterating.
     */
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * A comment or like (type 2) on one of the user's posts.
     */
    public static class CommentsBean {
        private long circleId;
        private String userName;
        private String userHeadImg;
        private String tarName;
        private long createTime;
        private String content;
        /**
         * Kept as an int exactly as sent; only the value 2 has a stated meaning.
         */
        private int type;
        /**
         * The goods image of the commented post, not an image of the commenter.
         */
        private String goodsImg;

        public long getCircleId() {
            return circleId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public String getTarName() {
            return tarName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getGoodsImg() {
            return goodsImg;
        }
    }
}
