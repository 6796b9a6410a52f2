/*
 * One part (paragraph) of a lesson being edited: title, description, background, order, status
 * and whether it is a page.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Editor_LessonPart implements Serializable {
    private static final long serialVersionUID = 4802627932728771359L;
    /**
     * Ids here are Integer, unlike the Long ids of the dub entities, so an id read as a long must
     * fit the int range, up to 2147483647, before it can be stored.
     */
    private Integer lessonPartId;
    private Integer lessonId;
    private String title;
    private String description;
    private String background;
    /**
     * Stored as given; nothing here keeps order values unique or gap-free within a lesson, so
     * sorting parts by it must handle ties and gaps.
     */
    private Integer orderId;
    private Integer status;
    /**
     * An Integer flag: null is possible, unboxing it throws NullPointerException, and comparisons
     * should use equals, since == compares Integer references beyond the small cached range.
     */
    private Integer isPage;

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

    public Integer getIsPage() {
        return isPage;
    }

    public void setIsPage(Integer isPage) {
        this.isPage = isPage;
    }
}
