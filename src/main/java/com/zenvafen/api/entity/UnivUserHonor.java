/*
 * The honor record of a university user: level and level name, points, money, total score, study
 * count and duration, medal and cup counts, flowers, followers, howmuch and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * A plain bean with only the implicit constructor. All counters are independent nullable Integers,
 * and setting one, say goldMedalCount to 3, leaves cupCount and the others unchanged. No field is
 * derived from another, and nothing keeps levelName consistent with userLevel. Every field type is
 * Serializable, so the whole object can be written by Java serialization.
 */
public class UnivUserHonor implements Serializable {
    private static final long serialVersionUID = 70554L;
    /**
     * A nullable Long. Unboxing an unset uid into a long throws NullPointerException.
     */
    private Long uid;
    private String userLevel;
    private String levelName;
    private Integer totalPoint;
    private Integer totalMoney;
    /**
     * The only primitive field, so it starts at 0.0 and can never be null. An unknown score is
     * indistinguishable from a real zero. Passing a null Double to setTotalScore unboxes it and
     * throws NullPointerException.
     */
    private double totalScore;
    private Integer studyNum;
    /**
     * A nullable Integer with no range check. Summing values across objects can overflow int
     * without warning once the total passes Integer.MAX_VALUE.
     */
    private Integer studyDuration;
    private Integer howmuch;
    private Integer goldMedalCount;
    private Integer silverMedalCount;
    private Integer bronzeMedalCount;
    private Integer cupCount;
    private Integer flowerCount;
    private Integer beFollowCount;
    /**
     * Spelled areaId here, while UserHonor uses areaid. JavaBeans-based mapping therefore sees two
     * different property names for the same kind of value in the two classes.
     */
    private Integer areaId;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(Integer studyNum) {
        this.studyNum = studyNum;
    }

    public Integer getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(Integer studyDuration) {
        this.studyDuration = studyDuration;
    }

    public Integer getHowmuch() {
        return howmuch;
    }

    public void setHowmuch(Integer howmuch) {
        this.howmuch = howmuch;
    }

    public Integer getGoldMedalCount() {
        return goldMedalCount;
    }

    public void setGoldMedalCount(Integer goldMedalCount) {
        this.goldMedalCount = goldMedalCount;
    }

    public Integer getSilverMedalCount() {
        return silverMedalCount;
    }

    public void setSilverMedalCount(Integer silverMedalCount) {
        this.silverMedalCount = silverMedalCount;
    }

    public Integer getBronzeMedalCount() {
        return bronzeMedalCount;
    }

    public void setBronzeMedalCount(Integer bronzeMedalCount) {
        this.bronzeMedalCount = bronzeMedalCount;
    }

    public Integer getCupCount() {
        return cupCount;
    }

    public void setCupCount(Integer cupCount) {
        this.cupCount = cupCount;
    }

    public Integer getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(Integer flowerCount) {
        this.flowerCount = flowerCount;
    }

    public Integer getBeFollowCount() {
        return beFollowCount;
    }

    public void setBeFollowCount(Integer beFollowCount) {
        this.beFollowCount = beFollowCount;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
