/*
 * Plain carrier with a getter and setter for each field. circleId names the post that the counts,
 * the click flag and the comments belong to. type says whether the post was changed or deleted.
 */
package com.torrizo.shop.live.circleofmiao.model;

import java.util.List;

/**
 * What the circle detail screen hands back to the lists: the post's new counts and comments, or a
 * delete (type 1).
 */
public class CircleResultBean {
    private long circleId;
    /**
     * 1 marks a delete; for any other value the counts and comments describe the post's new state.
     */
    private int type;
    private int clickQuantity;
    private int commentQuantity;
    private int isClick;
    /**
     * Uses the same element type as the comments inside PageFindCircleRes items.
     */
    private List<PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean> newestThreeComment;

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public List<PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean> getNewestThreeComment() {
        return newestThreeComment;
    }

    public void setNewestThreeComment(List<PageFindCircleRes.CirclePageBean.ItemsBean.NewestThreeCommentBean> newestThreeComment) {
        this.newestThreeComment = newestThreeComment;
    }
}
