/*
 * Records one point entry for a user: which case type and case produced it, the related object,
 * the points awarded and when. It is a plain serializable holder with no logic, and every field,
 * including pointCaseType, is null until set.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class PointLog implements Serializable{
    
    private static final long serialVersionUID = 1335700722990855042L;

    private Long pointLogId;
    
    private Long uid;
    //1.pronounce;2.read article;3.read exam;4.read clock;
    //5.blogs;6.friend;7.rewards;8.exam;9.constellation;10.apply
    private Integer pointCaseType;
    
    /**
     * An Integer, unlike the Long ids above; the class does not check that it fits the given
     * pointCaseType.
     */
    private Integer objectId;
    //pronounce:/experiences:1. practice 3.speech 5.broadcast/exams:1.bad 2.normal 3.good 4.exellent
    //article:1.read 2.star 3.good 4.comment 5.share;
    
    private Integer pointCaseId;
    
    /**
     * A boxed Integer with no default, so unboxing getPoint() before it is set throws
     * NullPointerException; the class never sums points or checks their sign.
     */
    private Integer point;
    
    private Date created;
    
    private Integer areaid;

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public void setPointLogId(Long pointLogId){
        this.pointLogId=pointLogId;
    }
    public Long getPointLogId(){
        return pointLogId;
    }
    public void setUid(Long uid){
        this.uid=uid;
    }
    public Long getUid(){
        return uid;
    }
    public void setPointCaseType(Integer pointCaseType){
        this.pointCaseType=pointCaseType;
    }
    public Integer getPointCaseType(){
        return pointCaseType;
    }
    public void setObjectId(Integer objectId){
        this.objectId=objectId;
    }
    public Integer getObjectId(){
        return objectId;
    }
    public void setPointCaseId(Integer pointCaseId){
        this.pointCaseId=pointCaseId;
    }
    public Integer getPointCaseId(){
        return pointCaseId;
    }
    public void setPoint(Integer point){
        this.point=point;
    }
    public Integer getPoint(){
        return point;
    }
    public void setCreated(Date created){
        this.created=created;
    }
    public Date getCreated(){
        return created;
    }
}
