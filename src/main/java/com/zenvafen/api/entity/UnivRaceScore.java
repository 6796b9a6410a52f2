/*
 * One score of a university race: id, user, race, score with accuracy, fluency and integrity,
 * whether it is the user's best, content, share uuid and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Stores one race attempt's result as a mutable serializable bean. It holds ids for the score,
 * user and race, an overall score with accuracy, fluency and integrity parts, a best-score flag,
 * content, a uuid string and an area. Nothing here computes the overall score from its parts; each
 * one is set on its own.
 */
public class UnivRaceScore implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer raceScoreId;
    private Long uid;
    private Integer raceId;
    /**
     * score, accuracy, fluent and integrity are primitive doubles. They start at 0.0 and can never
     * be null, so an unset score looks like a real zero.
     */
    private double score;
    private double accuracy;
    private double fluent;
    private double integrity;
    /**
     * Integer set only through its setter; its value is not derived from score in this class.
     */
    private Integer isMax;
    private String content;
    /**
     * Plain String; no format is checked here.
     */
    private String uuid;
    /**
     * Named areaid, so its bean property is areaid, unlike the areaId of UnivPointLog.
     */
    private Integer areaid;

    public Integer getRaceScoreId() {
        return raceScoreId;
    }

    public void setRaceScoreId(Integer raceScoreId) {
        this.raceScoreId = raceScoreId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getRaceId() {
        return raceId;
    }

    public void setRaceId(Integer raceId) {
        this.raceId = raceId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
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

    public Integer getIsMax() {
        return isMax;
    }

    public void setIsMax(Integer isMax) {
        this.isMax = isMax;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
