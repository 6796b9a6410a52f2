/*
 * An assignment a teacher gives: type, content and description, package name, the point case
 * types it counts, its time window, assign time, status, creation time and area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds an assignment's values with no logic; setters store their arguments as given, so callers
 * handle any rule such as startTime before endTime.
 */
public class Assignment implements Serializable {
    private static final long serialVersionUID = -6056896993856132987L;
    private Integer assignmentId;
    private Long teacherId;
    private String content;
    private String description;
    private String assignType;
    private String packageName;
    /**
     * The array is kept and returned by reference: changing elements of the array passed to
     * setPointcasetypes, or got from getPointcasetypes, changes this object, and elements may be
     * null since they are Short objects.
     */
    private Short[] pointcasetypes;
    /**
     * assigntime is an Integer kept apart from the Date fields and is not derived from them.
     */
    private Integer assigntime;
    /**
     * startTime, endTime and created are mutable Date objects stored and returned by reference, so
     * calling setTime on one changes the entity too.
     */
    private Date startTime;
    private Date endTime;
    private Date created;
    /**
     * status and areaid start null; unboxing them to int before they are set throws
     * NullPointerException.
     */
    private Integer status;
    private Integer areaid;

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(Integer assignmentId) {
        this.assignmentId = assignmentId;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Short[] getPointcasetypes() {
        return pointcasetypes;
    }

    /**
     * Passing null clears the field; an empty array and null stay distinct.
     */
    public void setPointcasetypes(Short[] pointcasetypes) {
        this.pointcasetypes = pointcasetypes;
    }

    public Integer getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(Integer assigntime) {
        this.assigntime = assigntime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
