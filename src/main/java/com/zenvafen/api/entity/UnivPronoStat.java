/*
 * Pronunciation statistics of a university user: for one speech item, a summed score, an exercise
 * count and an area id, like PronoStat.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UnivPronoStat implements Serializable {
    private static final long serialVersionUID = 70554L;

    private Long uid;

    private String aiSpeech;
    // 综合得分
    private double totalScore = 0;
    // 练习数目
    private Integer totalNum = 0;

    private Integer areaId = 0;

    public void setUid(Long uid){
        this.uid=uid;
    }
    public Long getUid(){
        return uid;
    }
    public void setAiSpeech(String aiSpeech){
        this.aiSpeech=aiSpeech;
    }
    public String getAiSpeech(){
        return aiSpeech;
    }
    public double getTotalScore() {
        return totalScore;
    }
    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
    public Integer getTotalNum() {
        return totalNum;
    }
    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
    public Integer getAreaId() {
        return areaId;
    }
}
