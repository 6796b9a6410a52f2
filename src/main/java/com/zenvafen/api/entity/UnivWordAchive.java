/*
 * One word practice result of a university user: id, user, word, point case type, score with
 * accuracy, fluency and integrity, content and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Score, accuracy, fluent and integrity are stored independently. Score is not computed from the
 * other three, so setAccuracy(80) leaves score exactly as it was. All fields start as null, and no
 * setter validates its input.
 */
public class UnivWordAchive implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * An Integer id, while uid is a Long. An unset id reads as null, and unboxing it throws
     * NullPointerException.
     */
    private Integer wordAchiveId;
    private Long uid;
    private Integer wordsId;
    private Integer pointCaseType;
    private Integer score;
    private Integer accuracy;
    private Integer fluent;
    private Integer integrity;
    /**
     * Free text held as a String. No length or format check is applied here.
     */
    private String content;
    private Integer areaId;

    public Integer getWordAchiveId() {
        return wordAchiveId;
    }

    public void setWordAchiveId(Integer wordAchiveId) {
        this.wordAchiveId = wordAchiveId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getWordsId() {
        return wordsId;
    }

    public void setWordsId(Integer wordsId) {
        this.wordsId = wordsId;
    }

    public Integer getPointCaseType() {
        return pointCaseType;
    }

    public void setPointCaseType(Integer pointCaseType) {
        this.pointCaseType = pointCaseType;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public Integer getFluent() {
        return fluent;
    }

    public void setFluent(Integer fluent) {
        this.fluent = fluent;
    }

    public Integer getIntegrity() {
        return integrity;
    }

    public void setIntegrity(Integer integrity) {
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
}
