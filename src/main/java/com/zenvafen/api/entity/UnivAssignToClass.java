/*
 * Links a university assignment to a class in one area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Pairs one assignment id with a class id and an area id in a mutable serializable bean. Every
 * field starts null, and setters accept any value.
 */
public class UnivAssignToClass implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer assignmentId;
    /**
     * Typed Long while assignmentId is Integer, and Long.equals returns false on an Integer even
     * when the number is the same.
     */
    private Long classesId;
    private Integer areaid;

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
