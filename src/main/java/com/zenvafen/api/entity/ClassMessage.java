/*
 * A message a teacher sends to classes: content, time window, status, source, whether it is about
 * an exam, creation time and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores a message's values with no logic; setters store what they get, so nothing here makes
 * startTime precede endTime or keeps status, source and isExam in a range.
 */
public class ClassMessage implements Serializable {
    private static final long serialVersionUID = -5331430647184608190L;
    /**
     * classMessageId has the same name and Integer type as ClassOwnMessage.classMessageId.
     */
    private Integer classMessageId;
    private String content;
    private Long teacherId;
    /**
     * startTime, endTime and created are Date objects held by reference: the setter does not copy
     * its argument and the getter returns the same object, so later setTime calls on either side
     * change this message.
     */
    private Date startTime;
    private Date endTime;
    private Integer status;
    private Integer source;
    /**
     * isExam is an Integer, not a boolean; code that tests it must compare the value and handle
     * null.
     */
    private Integer isExam;
    private Date created;
    /**
     * The bean property is areaid (getAreaid), which differs in case from the areaId used by
     * Classes.
     */
    private Integer areaid;

    public Integer getClassMessageId() {
        return classMessageId;
    }

    public void setClassMessageId(Integer classMessageId) {
        this.classMessageId = classMessageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Integer getIsExam() {
        return isExam;
    }

    public void setIsExam(Integer isExam) {
        this.isExam = isExam;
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
}
