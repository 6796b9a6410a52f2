/*
 * One item of a university assignment: id, assignment, item type, lesson and unit, title and area.
 * Lists of them are cached in memcached.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Lists of these objects are cached, so the serialVersionUID below has to stay unchanged for as
 * long as cached lists may still hold older copies.
 */
public class UnivAssignDetail implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer assignDetailId;
    private Integer assignmentId;
    /**
     * assignType is a String, while most kind fields in these entities are Integer. Tests against
     * it need equals, not ==, to compare contents.
     */
    private String assignType;
    /**
     * lessonId and unitId are boxed, and either may be null; nothing in this class requires either
     * one to be set.
     */
    private Integer lessonId;
    private Integer unitId;
    private String title;
    /**
     * The bean property is "areaid" with a lowercase i, as in SchoolOwnRace, not "areaId".
     */
    private Integer areaid;

    public Integer getAssignDetailId() {
        return assignDetailId;
    }

    public void setAssignDetailId(Integer assignDetailId) {
        this.assignDetailId = assignDetailId;
    }

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
