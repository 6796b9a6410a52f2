/*
 * Holds the statistics for one question: a total, the high, score and low counts with their String
 * rates, the average score and the question's total score. It has the same count and rate fields
 * as MockExportQuestionDataDTO, which holds a list of these objects. All fields are wrappers that
 * read null until set.
 */
package com.zenvafen.api.dto.mock;

public class QuestionDataDTO {
    private Integer total;
    private Integer highNum;
    private String highRate;
    private Integer scoreNum;
    private String scoreRate;
    private Integer lowNum;
    private String lowRate;
    private Double avgScore;

    /**
     * totalScore has no counterpart in the class-level summary, and together with avgScore it lets
     * a reader compare the average against this question's total.
     */
    private Double totalScore;

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getHighNum() {
        return highNum;
    }

    public void setHighNum(Integer highNum) {
        this.highNum = highNum;
    }

    public String getHighRate() {
        return highRate;
    }

    public void setHighRate(String highRate) {
        this.highRate = highRate;
    }

    public Integer getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(Integer scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public Integer getLowNum() {
        return lowNum;
    }

    public void setLowNum(Integer lowNum) {
        this.lowNum = lowNum;
    }

    public String getLowRate() {
        return lowRate;
    }

    public void setLowRate(String lowRate) {
        this.lowRate = lowRate;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }
}
