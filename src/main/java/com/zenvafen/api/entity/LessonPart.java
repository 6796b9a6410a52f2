/*
 * One part (paragraph) of a lesson: title, description, background, order and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Every field starts null; a part refers to its lesson by lessonId only, with no reference to a
 * lesson object.
 */
public class LessonPart implements Serializable {
    /**
     * Changing this number stops earlier serialized LessonPart instances from deserializing.
     */
    private static final long serialVersionUID = 1020870217641477347L;
    private Integer lessonPartId;
    private Integer lessonId;
    private String title;
    private String description;
    /**
     * background is stored as a String as given; the class does no parsing of it.
     */
    private String background;
    /**
     * orderId is an Integer and can be null, so sorting parts by it must handle parts where it was
     * never set.
     */
    private Integer orderId;
    private Integer status;

    public Integer getLessonPartId() {
        return lessonPartId;
    }

    public void setLessonPartId(Integer lessonPartId) {
        this.lessonPartId = lessonPartId;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
