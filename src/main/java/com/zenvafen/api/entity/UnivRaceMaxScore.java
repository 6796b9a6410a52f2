/*
 * A user's best score in a university race: race, user, the best score and the race score it
 * came from, and the average score.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UnivRaceMaxScore implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer raceId;
    private Long uid;
    private double maxScore;
    private Integer raceScoreId;
    private double avgScore;

    public Integer getRaceId() {
        return raceId;
    }

    public void setRaceId(Integer raceId) {
        this.raceId = raceId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public Integer getRaceScoreId() {
        return raceScoreId;
    }

    public void setRaceScoreId(Integer raceScoreId) {
        this.raceScoreId = raceScoreId;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }
}
