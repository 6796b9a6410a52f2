/*
 * One university learning achievement: id, user, achievement type, object, point case type,
 * score with accuracy, fluency and integrity, content, area, share uuid and creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * The score fields mix boxed and primitive types, and that mix decides what an unset value looks
 * like for each of them.
 */
public class UnivAchivement implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer achivementId;
    /**
     * This is a Long, the same type as Student.studentId and Teacher.teacherId.
     */
    private Long uid;
    private String achiveType;
    private Integer objectId;
    private Integer pointCaseType;
    /**
     * score is a boxed Double and stays null until set. accuracy, fluent and integrity below are
     * primitive double and read 0.0 when never set, so an unset sub-score cannot be told apart
     * from a real zero.
     */
    private Double score;
    private double accuracy;
    private double fluent;
    private double integrity;
    private String content;
    /**
     * This one field backs two getters, getAreaId and getAreaid, but only setAreaId exists. A
     * binding by property name therefore sees "areaid" as read-only and "areaId" as writable.
     */
    private Integer areaId;
    /**
     * A plain String: nothing in this class generates, formats or checks it.
     */
    private String uuid;
    /**
     * Kept by reference, so the Date passed to setCreated is the same object that getCreated
     * returns.
     */
    private Date created;

    public Integer getAchivementId() {
        return achivementId;
    }

    public void setAchivementId(Integer achivementId) {
        this.achivementId = achivementId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAchiveType() {
        return achiveType;
    }

    public void setAchiveType(String achiveType) {
        this.achiveType = achiveType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public Integer getPointCaseType() {
        return pointCaseType;
    }

    public void setPointCaseType(Integer pointCaseType) {
        this.pointCaseType = pointCaseType;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getFluent() {
        return fluent;
    }

    public void setFluent(double fluent) {
        this.fluent = fluent;
    }

    public double getIntegrity() {
        return integrity;
    }

    public void setIntegrity(double integrity) {
        this.integrity = integrity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    /**
     * Same value as getAreaId; UnivHonorSvr reads it under this name.
     */
    public Integer getAreaid() {
        return areaId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
