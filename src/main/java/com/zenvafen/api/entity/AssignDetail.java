/*
 * One item of an assignment: its type, the unit and lesson it points to, a title and the row's
 * area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds one detail row's values with no logic; every field starts null and setters accept any
 * value, including null.
 */
public class AssignDetail implements Serializable {
    private static final long serialVersionUID = -7903475967363675686L;
    private Integer assignDetailId;
    private Integer assignmentId;
    /**
     * assignType is a free String here, and no fixed set of values is enforced.
     */
    private String assignType;
    /**
     * unitId and lessonId are set separately and not checked against each other or against
     * assignType.
     */
    private Integer unitId;
    private Integer lessonId;
    private String title;
    /**
     * The lower-case name makes the bean property areaid, reached through getAreaid and setAreaid,
     * unlike areaId in Classes or BlackList; name-based mapping must use that exact spelling.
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

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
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

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
