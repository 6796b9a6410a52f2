/*
 * One achievement record of a user: what kind of work it scores (achiveType, pointCaseType,
 * objectId), the score with its accuracy, fluency and integrity parts, the read content and its
 * JSON form, the audio uuid, the creation time and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries data only: no method reads one field to set another, so the score parts are not combined
 * here and jcontent is not derived from content.
 */
public class Achivement implements Serializable {
    /**
     * Fixed version id so serialized records keep deserializing after compatible changes; a new
     * value makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 4981279690168027763L;
    /**
     * This id is Long while objectId is Integer, so ids of the scored object must fit in 32 bits.
     */
    private Long achivementId;
    private Long uid;
    private String achiveType;
    private Integer pointCaseType;
    private Integer objectId;
    /**
     * The score and its parts are boxed Double, so an unset value is null. Unboxing one into a
     * double, as in arithmetic, throws NullPointerException.
     */
    private Double score;
    private Double accuracy;
    private Double fluent;
    private Double integrity;
    private String content;
    /**
     * Held as raw text; any JSON structure is left to whoever reads or writes it.
     */
    private String jcontent;
    /**
     * getCreated returns this same Date object, so a caller who changes it changes the record.
     */
    private Date created;
    private String uuid;
    /**
     * Spelled areaid with a lowercase i, unlike areaId in the other entities, so the accessors are
     * getAreaid and setAreaid.
     */
    private Integer areaid;

    public Long getAchivementId() {
        return achivementId;
    }

    public void setAchivementId(Long achivementId) {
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

    public Integer getPointCaseType() {
        return pointCaseType;
    }

    public void setPointCaseType(Integer pointCaseType) {
        this.pointCaseType = pointCaseType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    public Double getFluent() {
        return fluent;
    }

    public void setFluent(Double fluent) {
        this.fluent = fluent;
    }

    public Double getIntegrity() {
        return integrity;
    }

    public void setIntegrity(Double integrity) {
        this.integrity = integrity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJcontent() {
        return jcontent;
    }

    public void setJcontent(String jcontent) {
        this.jcontent = jcontent;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
