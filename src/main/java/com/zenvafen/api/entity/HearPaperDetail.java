/*
 * One detail item of a listening paper question: title, picture, order, previous order, whether
 * it is the right answer, and a status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Each field starts null until set; an item links to its question only through the number
 * paperQuesId, with no reference to a question object.
 */
public class HearPaperDetail implements Serializable {
    /**
     * An explicit serialVersionUID keeps serialized details readable after compatible class edits;
     * changing it breaks reading older forms.
     */
    private static final long serialVersionUID = -5231196422319325037L;
    private Integer paperDetailId;
    private Integer paperQuesId;
    private String title;
    /**
     * The picture is kept as a String exactly as given; the class does not read or check it.
     */
    private String picture;
    /**
     * orderNo is a number while preOrder is text, so the two cannot be compared directly without
     * parsing preOrder.
     */
    private Integer orderNo;
    private String preOrder;
    /**
     * An Integer flag rather than a boolean, so null (never set) is possible besides the values
     * callers store.
     */
    private Integer isRight;
    private Integer status;

    public Integer getPaperDetailId() {
        return paperDetailId;
    }

    public void setPaperDetailId(Integer paperDetailId) {
        this.paperDetailId = paperDetailId;
    }

    public Integer getPaperQuesId() {
        return paperQuesId;
    }

    public void setPaperQuesId(Integer paperQuesId) {
        this.paperQuesId = paperQuesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    public String getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(String preOrder) {
        this.preOrder = preOrder;
    }

    public Integer getIsRight() {
        return isRight;
    }

    public void setIsRight(Integer isRight) {
        this.isRight = isRight;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
