/*
 * Links an assignment to a class it was given to, with the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A link row with no key logic: it has no equals or hashCode, so this class does not detect two
 * objects for the same assignment and class pair.
 */
public class AssignToClass implements Serializable {
    private static final long serialVersionUID = -5231513977634491188L;
    private Integer assignmentId;
    /**
     * classesId is a Long while assignmentId is an Integer, so Long.equals against an Integer id
     * is false even when the numbers match.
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
