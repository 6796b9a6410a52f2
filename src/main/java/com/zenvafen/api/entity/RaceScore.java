/*
 * Stores one scored race attempt by a user: the overall score, its accuracy, fluency and integrity
 * parts, the related content and area, a uuid string, and the same way and wayId link pair that
 * Race carries. It is a plain serializable bean. It doesn't derive score from the three parts or
 * set isMax, so callers must mark the best attempt.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class RaceScore implements Serializable{
    
    private static final long serialVersionUID = 3177118761615382314L;

    
    private Long raceScoreId;
    
    private Long uid;
    
    private Integer raceId;
    
    /**
     * score and the three part scores are primitive doubles, so they start at 0.0 and can never be
     * null; an unscored attempt reads the same as a zero score.
     */
    private double score;
    
    /**
     * Boxed flag starting at 0; since isMax is never updated here, more than one attempt per user
     * and race can carry the same value unless callers clear it.
     */
    private Integer isMax = 0;
    
    private double accuracy;
    
    private double fluent;
    
    private double integrity;
    
    private String content;
    
    private Date created;
    
    private Integer areaid;
    
    private String uuid;

    private Integer way;
    
    private Long wayId;
    
    public Integer getWay() {
        return way;
    }
    public void setWay(Integer way) {
        this.way = way;
    }
    public Long getWayId() {
        return wayId;
    }
    public void setWayId(Long wayId) {
        this.wayId = wayId;
    }
    
    public Integer getAreaid() {
        return areaid;
    }
    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
    public void setRaceScoreId(Long raceScoreId){
        this.raceScoreId=raceScoreId;
    }
    public Long getRaceScoreId(){
        return raceScoreId;
    }
    public void setUid(Long uid){
        this.uid=uid;
    }
    public Long getUid(){
        return uid;
    }
    public void setRaceId(Integer raceId){
        this.raceId=raceId;
    }
    public Integer getRaceId(){
        return raceId;
    }
    public void setScore(double score){
        this.score=score;
    }
    public double getScore(){
        return score;
    }
    public void setIsMax(Integer isMax){
        this.isMax=isMax;
    }
    public Integer getIsMax(){
        return isMax;
    }
    public void setAccuracy(double accuracy){
        this.accuracy=accuracy;
    }
    public double getAccuracy(){
        return accuracy;
    }
    public void setFluent(double fluent){
        this.fluent=fluent;
    }
    public double getFluent(){
        return fluent;
    }
    public void setIntegrity(double integrity){
        this.integrity=integrity;
    }
    public double getIntegrity(){
        return integrity;
    }
    public void setContent(String content){
        this.content=content;
    }
    public String getContent(){
        return content;
    }
    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }

    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
