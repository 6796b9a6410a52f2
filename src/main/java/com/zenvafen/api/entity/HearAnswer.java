/*
 * A serializable record of one answer to a hearing paper: the user, exam and paper ids, the answer
 * detail text, the creation time, the area id and three scores. Only accessors are present, so
 * nothing here derives one score from another or fills in the creation time.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;
import java.util.Date;

public class HearAnswer implements Serializable{
    private static final long serialVersionUID = 70554L;
    private Long examAnswerId;
    private Long userId;
    private Integer examId;
    /**
     * examType starts as "S" and areaId as 0, so a record that is never set carries these values
     * rather than null.
     */
    private String examType="S";
    private Integer hearPaperId;
    /**
     * score, origiScore and trueScore are primitive doubles: they start at 0.0 and can never be
     * null, so an unset score reads the same as a real zero.
     */
    private double score;
    private String answerDetail;
    private Date created;
    private Integer areaId=0;
    private double origiScore;
    private double trueScore;
    

    public Long getExamAnswerId() {
        return examAnswerId;
    }
    public void setExamAnswerId(Long examAnswerId) {
        this.examAnswerId = examAnswerId;
    }
    public Long getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public Integer getExamId() {
        return examId;
    }
    public void setExamId(Integer examId) {
        this.examId = examId;
    }
    public String getExamType() {
        return examType;
    }
    public void setExamType(String examType) {
        this.examType = examType;
    }
    public Integer getHearPaperId() {
        return hearPaperId;
    }
    public void setHearPaperId(Integer hearPaperId) {
        this.hearPaperId = hearPaperId;
    }
    public double getScore() {
        return score;
    }
    public void setScore(double score) {
        this.score = score;
    }
    public String getAnswerDetail() {
        return answerDetail;
    }
    public void setAnswerDetail(String answerDetail) {
        this.answerDetail = answerDetail;
    }
    public Date getCreated() {
        return created;
    }
    public void setCreated(Date created) {
        this.created = created;
    }
    public Integer getAreaId() {
        return areaId;
    }
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
    public double getOrigiScore() {
        return origiScore;
    }
    public void setOrigiScore(double origiScore) {
        this.origiScore = origiScore;
    }
    public double getTrueScore() {
        return trueScore;
    }
    public void setTrueScore(double trueScore) {
        this.trueScore = trueScore;
    }
}
