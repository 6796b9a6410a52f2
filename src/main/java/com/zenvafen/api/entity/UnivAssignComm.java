/*
 * One university teacher's comment on an assignment: id, assignment, teacher, the object it is
 * for and its kind, text, voice file with its length, and status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * No checks are made here. teacherId is a Long like Teacher.teacherId, and assignmentId is an
 * Integer like UnivAssignDetail.assignmentId.
 */
public class UnivAssignComm implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer assignCommId;
    private Integer assignmentId;
    private Long teacherId;
    /**
     * toObject is a boxed Integer and objectId a Long. The two are set separately, and this class
     * does not check that they agree with each other.
     */
    private Integer toObject;
    private Long objectId;
    private String description;
    /**
     * voice and voiceLen are set separately, so voiceLen is whatever number the caller stores
     * rather than anything measured from voice. Either field can be null.
     */
    private String voice;
    private Integer voiceLen;
    private Integer status;

    public Integer getAssignCommId() {
        return assignCommId;
    }

    public void setAssignCommId(Integer assignCommId) {
        this.assignCommId = assignCommId;
    }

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

    public Integer getToObject() {
        return toObject;
    }

    public void setToObject(Integer toObject) {
        this.toObject = toObject;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public Integer getVoiceLen() {
        return voiceLen;
    }

    public void setVoiceLen(Integer voiceLen) {
        this.voiceLen = voiceLen;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
