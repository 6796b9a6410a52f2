/*
 * One university class message from a teacher: id, content, start and end times, creation time,
 * area and status. Cached in memcached.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one class message as a mutable serializable bean: id, teacher, text, a start and end time,
 * creation time, area and status. There is no constructor or validation, so fields start null and
 * the end time may be set before the start time.
 */
public class UnivClassMessage implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer classMessageId;
    private Long teacherId;
    private String content;
    private Date startTime;
    private Date endTime;
    private Date created;
    /**
     * Named areaid, so its bean property is areaid rather than the areaId used in UnivAssignment.
     * Code that maps properties by name must use this spelling.
     */
    private Integer areaid;
    private Integer status;

    public Integer getClassMessageId() {
        return classMessageId;
    }

    public void setClassMessageId(Integer classMessageId) {
        this.classMessageId = classMessageId;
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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the same Date instance the setter stored, not a copy. Changing it through any
     * reference moves this message's end time.
     */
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

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
