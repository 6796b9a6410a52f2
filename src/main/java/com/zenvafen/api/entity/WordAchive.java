/*
 * Records one scored attempt at a word for a user as a serializable bean, with four numeric
 * results, the content, a creation time and an area id. The MyBatis alias lets mapper files refer
 * to it by a short name, and every accessor copies its value in or out with no checks.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

import org.apache.ibatis.type.Alias;

/**
 * Registers "WordAchive" as the MyBatis type alias, so mapper XML can name this class without its
 * package. Renaming the alias breaks any mapping that uses the old name.
 */
@Alias("WordAchive")
public class WordAchive implements Serializable {

    private static final long serialVersionUID = 8992929547961386169L;
    private Long wordAchiveId;
    private Long uid;
    private Integer pointCaseType;
    private Integer wordsId;
    /**
     * score, accuracy, fluent and integrity are primitive doubles. They start at 0.0 and cannot
     * hold null, so an unset result looks the same as a real zero, unlike the Long and Integer
     * fields, which start as null.
     */
    private double score;
    private double accuracy;
    private double fluent;
    private double integrity;
    private String content;
    /**
     * The setter keeps the caller's Date reference without copying it, so mutating that Date
     * afterwards changes the value this object reports.
     */
    private Date created;
    private Integer areaid;

    public Long getWordAchiveId() {
        return wordAchiveId;
    }

    public void setWordAchiveId(Long wordAchiveId) {
        this.wordAchiveId = wordAchiveId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getPointCaseType() {
        return pointCaseType;
    }

    public void setPointCaseType(Integer pointCaseType) {
        this.pointCaseType = pointCaseType;
    }

    public Integer getWordsId() {
        return wordsId;
    }

    public void setWordsId(Integer wordsId) {
        this.wordsId = wordsId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
