/*
 * Holds a user's best and average score for one race, together with the raceScoreId of a score
 * entry and a created time. It stores values only and never compares or averages scores itself.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class RaceMaxScore implements Serializable{

    private static final long serialVersionUID = 6548161153375654089L;

    private Integer raceId;
    
    private Long uid;
    
    /**
     * maxScore and avgScore are primitive doubles that read 0 when unset, so an unset best score
     * looks the same as a real zero.
     */
    private double maxScore = 0;
    
    private Date created;
    
    private Long raceScoreId;
    
    private double avgScore = 0;
    
    public void setRaceId(Integer raceId){
        this.raceId=raceId;
    }
    public Integer getRaceId(){
        return raceId;
    }
    public void setUid(Long uid){
        this.uid=uid;
    }
    public Long getUid(){
        return uid;
    }
    public void setMaxScore(double maxScore){
        this.maxScore=maxScore;
    }
    public double getMaxScore(){
        return maxScore;
    }

    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }
    public Long getRaceScoreId() {
        return raceScoreId;
    }
    
    public void setRaceScoreId(Long raceScoreId) {
        this.raceScoreId = raceScoreId;
    }
    public double getAvgScore() {
        return avgScore;
    }
    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }
}
