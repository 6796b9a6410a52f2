/*
 * A teacher's comment on an assignment, addressed to an object (toObject says which kind), as text
 * and/or a voice file with its length, plus a status.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds data only: fields start null, setters store values as given with no checks, and no equals
 * or hashCode is defined, so two instances with the same fields are still unequal.
 */
public class AssignComm implements Serializable {
    private static final long serialVersionUID = -3535297409156175561L;
    private Integer assignCommId;
    private Integer assignmentId;
    /**
     * objectId is a Long and is read together with toObject; the class does not check that the
     * pair fits, so a caller that sets one should set the other.
     */
    private Long objectId;
    private Integer toObject;
    private Long teacherId;
    /**
     * Nothing ties voiceLen to voice: setting or clearing one leaves the other as it was.
     */
    private String voice;
    private Integer voiceLen;
    private String description;
    /**
     * status is a wrapper type, so code that unboxes it to int throws NullPointerException while
     * it is unset.
     */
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

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Integer getToObject() {
        return toObject;
    }

    public void setToObject(Integer toObject) {
        this.toObject = toObject;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
