/*
 * One university assignment: id, teacher, type, content, description, the package name of its
 * book, start and end times, creation time, area and status. Cached in memcached.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries one assignment record as a mutable serializable bean: its identity, owning teacher, text
 * fields, a time window, a creation time, an area and a status. It has no constructor or checks,
 * so every field starts null. Any value is stored as given, including an end time earlier than the
 * start time. Equality and hashing are inherited from Object, so two beans with the same id are
 * different keys in a set or map.
 */
public class UnivAssignment implements Serializable {
    /**
     * Stream version for Java serialization. Keep it when fields change compatibly, because a
     * different value makes objects written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 70554L;
    private Integer assignmentId;
    private Long teacherId;
    private String assignType;
    private String content;
    private String description;
    private String packageName;
    private Date startTime;
    private Date endTime;
    private Date created;
    private Integer areaId;
    /**
     * Plain Integer with no values defined here. If it is left unset it is null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer status;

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

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the stored Date instance itself, and the setter stores the caller's instance.
     * Mutating either reference therefore changes this assignment's start time.
     */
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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
