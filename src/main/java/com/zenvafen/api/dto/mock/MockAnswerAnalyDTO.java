/*
 * Holds one analysis record keyed by class id, exam id, guid, paper id and part type, together
 * with a person count, total and average scores, analysis text and creation time. Every field is a
 * wrapper or reference type, so each reads null until set. The MyBatis alias lets mapper files
 * name the class briefly.
 */
package com.zenvafen.api.dto.mock;

import java.util.Date;

import org.apache.ibatis.type.Alias;

@Alias("MockAnswerAnalyDTO")
public class MockAnswerAnalyDTO {
    private Long classesId;
    private Long examId;
    private String guid;
    private Integer exampaperId;
    private Integer partType;
    /**
     * The person count and the two scores are stored as given. Nothing here checks that avgScore
     * stays within totalScore or that the count is positive.
     */
    private Integer totalPerson;
    private Double totalScore; //题目总分
    private Double avgScore; //平均分
    private String analysis;
    /**
     * The Date is stored by reference, so later changes to the caller's object show through
     * getCreated.
     */
    private Date created;

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnalysis() {
        return analysis;
    }

    public Long getClassesId() {
        return classesId;
    }

    public void setClassesId(Long classesId) {
        this.classesId = classesId;
    }

    public Long getExamId() {
        return examId;
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getExampaperId() {
        return exampaperId;
    }

    public void setExampaperId(Integer exampaperId) {
        this.exampaperId = exampaperId;
    }

    public Integer getPartType() {
        return partType;
    }

    public void setPartType(Integer partType) {
        this.partType = partType;
    }

    public Integer getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(Integer totalPerson) {
        this.totalPerson = totalPerson;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
