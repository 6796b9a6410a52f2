/*
 * A user's word completion statistic for one unit: words counted and completed, attempts, best and
 * average scores; the code reads it only as a whole (DAO rows turned into JSON).
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Has the same fields as FinishLessonStat, with wordsCount in place of lessonCount; the two share
 * no supertype, so code handling both must treat them separately.
 */
public class FinishwordsStat implements Serializable {
    private static final long serialVersionUID = -4166333428671078308L;
    private Long uid;
    private Integer unitId;
    private String content;
    private Integer wordsCount;
    /**
     * Not bounded by wordsCount here; for a ratio, 12 of 20 words gives 0.6 only with floating
     * division, since Integer division gives 0, and a zero or null wordsCount must be handled
     * first.
     */
    private Integer completeCount;
    private Date created;
    private Integer howmuch;
    /**
     * Primitive doubles default to 0.0 and cannot be null, so a missing score looks the same as a
     * zero, unlike the Integer counts beside them.
     */
    private double maxScore;
    private double avgScore;
    private Integer areaid;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(Integer wordsCount) {
        this.wordsCount = wordsCount;
    }

    public Integer getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(Integer completeCount) {
        this.completeCount = completeCount;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * Keeps the caller's Date object, not a copy, so later setTime calls on it change this entity.
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    public Integer getHowmuch() {
        return howmuch;
    }

    public void setHowmuch(Integer howmuch) {
        this.howmuch = howmuch;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
