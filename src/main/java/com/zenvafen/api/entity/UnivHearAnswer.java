/*
 * One university listening exam answer: id, user, exam and its type, hear paper, answer detail,
 * score, original and true score, and area.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Stores one submitted listening answer as a mutable serializable bean. It holds ids for the
 * answer, user, exam and hear paper, the exam type, the answer detail text, three scores and an
 * area. The ids are boxed and start null, while the three scores are primitive doubles that start
 * at 0.0.
 */
public class UnivHearAnswer implements Serializable {
    private static final long serialVersionUID = 70554L;
    private Integer examAnswerId;
    private Long userId;
    private Integer examId;
    /**
     * String, matching examType in UnivHearExam; no set of values is defined here.
     */
    private String examType;
    private Integer hearPaperId;
    private String answerDetail;
    /**
     * Primitive double, so it can never be null. An unset score reads 0.0 and cannot be told apart
     * from a real zero; the same holds for origiScore and trueScore.
     */
    private double score;
    private double origiScore;
    private double trueScore;
    private Integer areaId;

    public Integer getExamAnswerId() {
        return examAnswerId;
    }

    public void setExamAnswerId(Integer examAnswerId) {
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

    public String getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(String answerDetail) {
        this.answerDetail = answerDetail;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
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

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }
}
